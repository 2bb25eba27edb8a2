/*
 * Raises contrast to 1.25, then applies per-channel curves, then brightness +0.03.
 */
package com.brasaza.mirrorcameraeffects.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;

/** Hudson: cool, blue-tinted, high contrast picture. */
public class IFHudsonFilter extends IFFilterGroup {

    /**
     * Blue's midpoint moves from 128 to 155 and red's drops to 115, shifting mid tones toward
     * blue. Red's white point falls to 235.
     */
    public IFHudsonFilter(Context context) {
        super(new GPUImageContrastFilter(1.25f),
                curves(null,
                        pts(0, 0, 128, 115, 255, 235),
                        pts(0, 5, 128, 130, 255, 250),
                        pts(0, 35, 128, 155, 255, 255)),
                new GPUImageBrightnessFilter(0.03f));
    }
}
