/*
 * Applies per-channel tone curves, then contrast at 0.9, below the neutral 1.0, which softens the
 * tint the curves add.
 */
package com.brasaza.mirrorcameraeffects.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;

/** 1977: faded, warm look with a pink cast and lifted blacks. */
public class IF1977Filter extends IFFilterGroup {

    /**
     * Red input 0 maps to 45/255, which lifts the blacks.
     */
    public IF1977Filter(Context context) {
        super(curves(null,
                        pts(0, 45, 128, 172, 255, 245),
                        pts(0, 25, 128, 122, 255, 230),
                        pts(0, 55, 128, 132, 255, 220)),
                new GPUImageContrastFilter(0.9f));
    }
}
