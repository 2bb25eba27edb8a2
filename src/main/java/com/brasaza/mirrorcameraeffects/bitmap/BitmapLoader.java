package com.brasaza.mirrorcameraeffects.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes photos and assets, sampled down no further than needed to stay at least the size asked
 * for. A file that is not an image gives null.
 */
public class BitmapLoader {

	/**
	 * A photo file; size is { w, h }.
	 */
	public static Bitmap load(Context context, int[] size, String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		if (options.outWidth <= 0 || options.outHeight <= 0) {
			return null;
		}
		options.inSampleSize = sampleSize(options, size);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}

	/**
	 * An asset, e.g. "mirrors/mirror01.png"; size is { w, h }.
	 */
	public static Bitmap loadFromAsset(Context context, int[] size, String assetPath) {
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			InputStream in = context.getAssets().open(assetPath);
			BitmapFactory.decodeStream(in, null, options);
			in.close();
			if (options.outWidth <= 0 || options.outHeight <= 0) {
				return null;
			}
			options.inSampleSize = sampleSize(options, size);
			options.inJustDecodeBounds = false;
			in = context.getAssets().open(assetPath);
			Bitmap bm = BitmapFactory.decodeStream(in, null, options);
			in.close();
			return bm;
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * The largest power of two that keeps both sides at least as large as size.
	 */
	private static int sampleSize(BitmapFactory.Options options, int[] size) {
		int sample = 1;
		while (options.outWidth / (sample * 2) >= size[0] && options.outHeight / (sample * 2) >= size[1]) {
			sample *= 2;
		}
		return sample;
	}
}
