package com.brasaza.mirrorcameraeffects.bitmap;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Pixel operations for the mirror layouts. Each returns a new bitmap the size of its input.
 */
public class BitmapProcessing {

	/**
	 * A mutable copy.
	 */
	public static Bitmap copyBitmap(Bitmap src) {
		return src.copy(Bitmap.Config.ARGB_8888, true);
	}

	/**
	 * Mirrored left to right when horizontal is set, top to bottom when vertical is set.
	 */
	public static Bitmap flip(Bitmap src, boolean horizontal, boolean vertical) {
		int w = src.getWidth(), h = src.getHeight();
		int[] in = pixels(src);
		int[] out = new int[w * h];
		for (int y = 0; y < h; y++) {
			int sy = vertical ? h - 1 - y : y;
			for (int x = 0; x < w; x++) {
				out[y * w + x] = in[sy * w + (horizontal ? w - 1 - x : x)];
			}
		}
		return bitmap(out, w, h);
	}

	/**
	 * Grey tones by luminance; alpha is kept.
	 */
	public static Bitmap grayscale(Bitmap src) {
		int[] p = pixels(src);
		for (int i = 0; i < p.length; i++) {
			int c = p[i];
			int l = (Color.red(c) * 77 + Color.green(c) * 150 + Color.blue(c) * 29) >> 8;
			p[i] = Color.argb(Color.alpha(c), l, l, l);
		}
		return bitmap(p, src.getWidth(), src.getHeight());
	}

	/**
	 * The colour laid over the bitmap at alpha (0 to 255); the bitmap's own alpha is kept. The source
	 * is recycled when recycle is set.
	 */
	public static Bitmap overlaybitmap(Bitmap src, int color, int alpha, boolean recycle) {
		int[] p = pixels(src);
		int keep = 255 - alpha;
		for (int i = 0; i < p.length; i++) {
			int c = p[i];
			p[i] = Color.argb(Color.alpha(c),
					(Color.red(c) * keep + Color.red(color) * alpha) / 255,
					(Color.green(c) * keep + Color.green(color) * alpha) / 255,
					(Color.blue(c) * keep + Color.blue(color) * alpha) / 255);
		}
		Bitmap out = bitmap(p, src.getWidth(), src.getHeight());
		if (recycle) {
			src.recycle();
		}
		return out;
	}

	private static int[] pixels(Bitmap src) {
		int[] p = new int[src.getWidth() * src.getHeight()];
		src.getPixels(p, 0, src.getWidth(), 0, 0, src.getWidth(), src.getHeight());
		return p;
	}

	private static Bitmap bitmap(int[] p, int w, int h) {
		Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		out.setPixels(p, 0, w, 0, 0, w, h);
		return out;
	}
}
