/*
 * Brightens with exposure 0.2 and lowers saturation to 0.8 before the curves.
 */
package com.brasaza.mirrorcameraeffects.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;

/** Walden: washed-out look with yellow highlights and blue shadows. */
public class IFWaldenFilter extends IFFilterGroup {

    /**
     * Blue's black point rises to 70/255 while its white point falls to 200, which tints shadows
     * blue and highlights yellow.
     */
    public IFWaldenFilter(Context context) {
        super(new GPUImageExposureFilter(0.2f),
                new GPUImageSaturationFilter(0.8f),
                curves(null,
                        pts(0, 20, 128, 140, 255, 255),
                        pts(0, 20, 128, 140, 255, 245),
                        pts(0, 70, 128, 125, 255, 200)));
    }
}
