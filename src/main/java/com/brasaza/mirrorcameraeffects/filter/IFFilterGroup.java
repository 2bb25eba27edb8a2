package com.brasaza.mirrorcameraeffects.filter;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.Arrays;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.GPUImageToneCurveFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageVignetteFilter;

/**
 * Base of the IF* looks: a fixed chain of gpuimage filters applied in the given order,
 * plus small helpers for tone curves and vignettes. Nothing here touches OpenGL; the
 * library sets up the GL side later in onInit.
 */
abstract class IFFilterGroup extends GPUImageFilterGroup {

    IFFilterGroup(GPUImageFilter... filters) {
        super(new ArrayList<GPUImageFilter>(Arrays.asList(filters)));
    }

    /** Curve control points from x,y pairs on a 0-255 scale. */
    static PointF[] pts(int... xy) {
        PointF[] points = new PointF[xy.length / 2];
        for (int i = 0; i < points.length; i++) {
            points[i] = new PointF(xy[2 * i] / 255f, xy[2 * i + 1] / 255f);
        }
        return points;
    }

    /** Tone curve filter; a null argument leaves that curve straight. */
    static GPUImageToneCurveFilter curves(PointF[] rgb, PointF[] red, PointF[] green, PointF[] blue) {
        GPUImageToneCurveFilter filter = new GPUImageToneCurveFilter();
        if (rgb != null) filter.setRgbCompositeControlPoints(rgb);
        if (red != null) filter.setRedControlPoints(red);
        if (green != null) filter.setGreenControlPoints(green);
        if (blue != null) filter.setBlueControlPoints(blue);
        return filter;
    }

    /** Black vignette centred on the picture, fading in from start to end (distance from centre). */
    static GPUImageVignetteFilter vignette(float start, float end) {
        return vignette(start, end, 0f, 0f, 0f);
    }

    /** Coloured vignette centred on the picture. */
    static GPUImageVignetteFilter vignette(float start, float end, float r, float g, float b) {
        return new GPUImageVignetteFilter(new PointF(0.5f, 0.5f), new float[] {r, g, b}, start, end);
    }
}
