package com.brasaza.mirrorcameraeffects.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;

/** Lomo: strongly saturated, high contrast colours with a heavy vignette. */
public class IFLomoFilter extends IFFilterGroup {

    public IFLomoFilter(Context context) {
        super(new GPUImageSaturationFilter(1.5f),
                new GPUImageContrastFilter(1.45f),
                vignette(0.25f, 0.7f));
    }
}
