/*
 * Converts to grey first. A composite curve then darkens input 64 to 52 and brightens 192 to 205,
 * an S-shape that deepens contrast.
 */
package com.brasaza.mirrorcameraeffects.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageGrayscaleFilter;

/** Inkwell: black and white with slightly deepened contrast. */
public class IFInkwellFilter extends IFFilterGroup {

    public IFInkwellFilter(Context context) {
        super(new GPUImageGrayscaleFilter(),
                curves(pts(0, 0, 64, 52, 192, 205, 255, 255), null, null, null));
    }
}
