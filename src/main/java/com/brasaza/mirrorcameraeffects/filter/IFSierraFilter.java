/*
 * Lowers contrast to 0.85 and saturation to 0.8, and tints with per-channel curves. A black
 * vignette then darkens the edges, fading in from 0.35 to 0.9 of the distance from the centre.
 */
package com.brasaza.mirrorcameraeffects.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;

/** Sierra: faded, warm, low contrast picture with a vignette. */
public class IFSierraFilter extends IFFilterGroup {

    public IFSierraFilter(Context context) {
        super(new GPUImageContrastFilter(0.85f),
                new GPUImageSaturationFilter(0.8f),
                curves(null,
                        pts(0, 40, 128, 150, 255, 240),
                        pts(0, 35, 128, 135, 255, 230),
                        pts(0, 35, 128, 120, 255, 210)),
                vignette(0.35f, 0.9f));
    }
}
