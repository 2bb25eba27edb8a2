/*
 * Lowers contrast and saturation to 0.9 each. The per-channel curves then lift every channel's
 * black point (30, 25 and 35 out of 255) and lower blue's white point to 215.
 */
package com.brasaza.mirrorcameraeffects.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;

/** Valencia: faded, warm, creamy tones. */
public class IFValenciaFilter extends IFFilterGroup {

    public IFValenciaFilter(Context context) {
        super(new GPUImageContrastFilter(0.9f),
                new GPUImageSaturationFilter(0.9f),
                curves(null,
                        pts(0, 30, 128, 150, 255, 250),
                        pts(0, 25, 128, 135, 255, 240),
                        pts(0, 35, 128, 120, 255, 215)));
    }
}
