/*
 * Halves saturation to 0.5, then applies a composite curve that darkens mid tones (128 to 105)
 * along with per-channel curves. It ends with a black vignette from 0.25 to 0.7.
 */
package com.brasaza.mirrorcameraeffects.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;

/** Sutro: desaturated, dark purple-brown tones with a heavy vignette. */
public class IFSutroFilter extends IFFilterGroup {

    public IFSutroFilter(Context context) {
        super(new GPUImageSaturationFilter(0.5f),
                curves(pts(0, 0, 128, 105, 255, 230),
                        pts(0, 15, 128, 135, 255, 245),
                        pts(0, 0, 128, 115, 255, 225),
                        pts(0, 20, 128, 128, 255, 235)),
                vignette(0.25f, 0.7f));
    }
}
