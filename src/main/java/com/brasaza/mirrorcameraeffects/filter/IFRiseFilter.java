/*
 * Brightens with exposure 0.2 and lowers contrast to 0.9. The composite curve lifts black to
 * 20/255 and the midpoint to 145, then channel multipliers scale red by 1.05 and blue by 0.9.
 */
package com.brasaza.mirrorcameraeffects.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageRGBFilter;

/** Rise: soft, warm, glowing picture with lifted shadows. */
public class IFRiseFilter extends IFFilterGroup {

    public IFRiseFilter(Context context) {
        super(new GPUImageExposureFilter(0.2f),
                new GPUImageContrastFilter(0.9f),
                curves(pts(0, 20, 128, 145, 255, 255), null, null, null),
                new GPUImageRGBFilter(1.05f, 1.0f, 0.9f));
    }
}
