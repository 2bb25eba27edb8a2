/*
 * Chains contrast 1.35, saturation 1.2 and channel multipliers (red 1.08, green 1.0, blue 0.85)
 * for warmth. It ends with a black vignette that starts at 0.3 from the centre and is full by 0.8.
 */
package com.brasaza.mirrorcameraeffects.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageRGBFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;

/** Hefe: warm, saturated, high contrast picture with a dark vignette. */
public class IFHefeFilter extends IFFilterGroup {

    public IFHefeFilter(Context context) {
        super(new GPUImageContrastFilter(1.35f),
                new GPUImageSaturationFilter(1.2f),
                new GPUImageRGBFilter(1.08f, 1.0f, 0.85f),
                vignette(0.3f, 0.8f));
    }
}
