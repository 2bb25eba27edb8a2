/*
 * Raises contrast to 1.35 and cuts saturation to 0.7 before the per-channel curves, so the curves
 * tint an already muted picture.
 */
package com.brasaza.mirrorcameraeffects.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;

/** Brannan: high contrast, muted metallic look with a yellow-green cast. */
public class IFBrannanFilter extends IFFilterGroup {

    /**
     * Green's midpoint rises to 142 and blue's falls to 108, which moves mid tones toward
     * yellow-green.
     */
    public IFBrannanFilter(Context context) {
        super(new GPUImageContrastFilter(1.35f),
                new GPUImageSaturationFilter(0.7f),
                curves(null,
                        pts(0, 35, 128, 140, 255, 250),
                        pts(0, 10, 128, 142, 255, 245),
                        pts(0, 25, 128, 108, 255, 210)));
    }
}
