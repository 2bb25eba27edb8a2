/*
 * Applies per-channel curves first, then contrast 1.1.
 */
package com.brasaza.mirrorcameraeffects.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;

/** Lord Kelvin: strong warm orange cast with faded shadows. */
public class IFLordKelvinFilter extends IFFilterGroup {

    /**
     * Red's midpoint jumps from 128 to 200 while blue's white point stops at 150, giving the
     * strong orange cast.
     */
    public IFLordKelvinFilter(Context context) {
        super(curves(null,
                        pts(0, 45, 128, 200, 255, 255),
                        pts(0, 20, 128, 140, 255, 225),
                        pts(0, 30, 128, 80, 255, 150)),
                new GPUImageContrastFilter(1.1f));
    }
}
