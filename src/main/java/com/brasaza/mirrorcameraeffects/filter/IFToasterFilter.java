/*
 * Applies per-channel curves first, then contrast 1.2, then a brown vignette (0.25, 0.1, 0.0) from
 * 0.3 to 0.8.
 */
package com.brasaza.mirrorcameraeffects.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;

/** Toaster: burnt orange, contrasty look with a dark brown vignette. */
public class IFToasterFilter extends IFFilterGroup {

    /**
     * Red input 0 maps to 60/255 while blue tops out at 180, which gives the orange cast.
     */
    public IFToasterFilter(Context context) {
        super(curves(null,
                        pts(0, 60, 128, 190, 255, 255),
                        pts(0, 20, 128, 125, 255, 225),
                        pts(0, 0, 128, 90, 255, 180)),
                new GPUImageContrastFilter(1.2f),
                vignette(0.3f, 0.8f, 0.25f, 0.1f, 0.0f));
    }
}
