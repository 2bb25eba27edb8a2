/*
 * Lowers saturation to 0.65, then applies a composite curve plus per-channel curves. It ends with
 * a vignette that fades toward the brown colour (0.2, 0.12, 0.05) instead of black.
 */
package com.brasaza.mirrorcameraeffects.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;

/** Earlybird: warm, faded sepia-like tones with a brown vignette. */
public class IFEarlybirdFilter extends IFFilterGroup {

    public IFEarlybirdFilter(Context context) {
        super(new GPUImageSaturationFilter(0.65f),
                curves(pts(0, 25, 128, 135, 255, 240),
                        pts(0, 35, 128, 160, 255, 250),
                        pts(0, 20, 128, 128, 255, 225),
                        pts(0, 15, 128, 100, 255, 190)),
                vignette(0.35f, 0.85f, 0.2f, 0.12f, 0.05f));
    }
}
