package com.brasaza.mirrorcameraeffects.filter;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/** No effect: draws the picture unchanged with the library's plain pass-through shaders. */
public class NoneFilter extends GPUImageFilter {

    public NoneFilter() {
        super(NO_FILTER_VERTEX_SHADER, NO_FILTER_FRAGMENT_SHADER);
    }
}
