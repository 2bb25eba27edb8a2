/*
 * Curves run first, then contrast 1.2, saturation 1.1 and a black vignette from 0.3 to 0.8.
 */
package com.brasaza.mirrorcameraeffects.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;

/** X-Pro II: cross-processed colours (blue shadows, yellow highlights), high contrast, vignette. */
public class IFXprollFilter extends IFFilterGroup {

    /**
     * Red and green get S-curves with control points at 64 and 192. Blue has only two points, a
     * straight line from 40/255 to 200/255.
     */
    public IFXprollFilter(Context context) {
        super(curves(null,
                        pts(0, 0, 64, 45, 192, 215, 255, 255),
                        pts(0, 0, 64, 50, 192, 205, 255, 255),
                        pts(0, 40, 255, 200)),
                new GPUImageContrastFilter(1.2f),
                new GPUImageSaturationFilter(1.1f),
                vignette(0.3f, 0.8f));
    }
}
