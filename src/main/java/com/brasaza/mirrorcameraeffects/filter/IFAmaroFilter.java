/*
 * Runs five filters in order: exposure +0.25, contrast 1.1, saturation 1.15, a blue-only curve,
 * then a black vignette over the brightened picture.
 */
package com.brasaza.mirrorcameraeffects.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;

/** Amaro: brighter, slightly more colourful picture with a soft vignette. */
public class IFAmaroFilter extends IFFilterGroup {

    /**
     * The blue curve lifts input 0 to 25/255 and keeps 255 at 255.
     */
    public IFAmaroFilter(Context context) {
        super(new GPUImageExposureFilter(0.25f),
                new GPUImageContrastFilter(1.1f),
                new GPUImageSaturationFilter(1.15f),
                curves(null, null, null, pts(0, 25, 128, 135, 255, 255)),
                vignette(0.45f, 1.0f));
    }
}
