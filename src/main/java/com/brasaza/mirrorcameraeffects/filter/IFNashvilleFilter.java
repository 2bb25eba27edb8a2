/*
 * Lowers contrast and saturation to 0.9 each, then applies per-channel curves.
 */
package com.brasaza.mirrorcameraeffects.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;

/** Nashville: faded pink-peach look with soft contrast. */
public class IFNashvilleFilter extends IFFilterGroup {

    /**
     * Blue input 0 maps to 90/255 and its white point to 200, while red's white stays at 250.
     */
    public IFNashvilleFilter(Context context) {
        super(new GPUImageContrastFilter(0.9f),
                new GPUImageSaturationFilter(0.9f),
                curves(null,
                        pts(0, 55, 128, 172, 255, 250),
                        pts(0, 30, 128, 142, 255, 232),
                        pts(0, 90, 128, 145, 255, 200)));
    }
}
