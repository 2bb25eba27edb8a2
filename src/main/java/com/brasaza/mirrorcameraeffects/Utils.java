package com.brasaza.mirrorcameraeffects;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Paths, screen sizes and the small bitmap and view helpers shared by the screens.
 */
public class Utils {

	/** The working photo: the camera writes it, gallery picks are copied into it. */
	public static String mOriginalPhotoPath;
	/** The folder the saved photos go to, and the album lists. */
	public static String targetPath;
	/** The save folder's name. */
	public static String FolderSaved = "MirrorCameraEffects";
	public static int width, height, heightScreen;
	/** Set once a photo has been saved. */
	public static boolean isSave = false;

	/** Text is drawn at this size, in pixels, before the overlay scales it. */
	private static final float TEXT_SIZE = 80;

	/**
	 * Pixels for dp on this screen.
	 */
	public static int convertDpToPixel(int dp, Context context) {
		return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
	}

	/**
	 * A w × h copy of the bitmap, scaled to fit exactly. The source is recycled when recycle is set.
	 */
	public static Bitmap resizeImage(Bitmap bm, int w, int h, Bitmap.Config config, boolean recycle) {
		Bitmap out = Bitmap.createScaledBitmap(bm, w, h, true);
		if (config != null && out.getConfig() != config) {
			out = out.copy(config, true);
		}
		if (recycle && out != bm) {
			bm.recycle();
		}
		return out;
	}

	/**
	 * The text drawn in that colour and font on a bitmap just large enough for it, a line per line of
	 * text.
	 */
	public static Bitmap convertStringtoBitmap(String text, int color, Typeface tf) {
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(color);
		paint.setTypeface(tf);
		paint.setTextSize(TEXT_SIZE);
		String[] lines = text.split("\n");
		Paint.FontMetrics fm = paint.getFontMetrics();
		int lineHeight = (int) Math.ceil(fm.descent - fm.ascent);
		int w = 1;
		for (String line : lines) {
			w = Math.max(w, (int) Math.ceil(paint.measureText(line)));
		}
		Bitmap bm = Bitmap.createBitmap(w, Math.max(1, lineHeight * lines.length), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bm);
		for (int i = 0; i < lines.length; i++) {
			canvas.drawText(lines[i], 0, i * lineHeight - fm.ascent, paint);
		}
		return bm;
	}

	/**
	 * Sets the font on every TextView under the view, the view itself included.
	 */
	public static void overrideFonts(Context context, View v, Typeface tf) {
		if (v instanceof ViewGroup) {
			ViewGroup vg = (ViewGroup) v;
			for (int i = 0; i < vg.getChildCount(); i++) {
				overrideFonts(context, vg.getChildAt(i), tf);
			}
		} else if (v instanceof TextView) {
			((TextView) v).setTypeface(tf);
		}
	}

	/**
	 * Removes the children tagged tag. An ImageView's bitmap is recycled; other views let theirs go
	 * with them.
	 */
	public static void recycleImagesFromView(ViewGroup parent, String tag) {
		for (int i = parent.getChildCount() - 1; i >= 0; i--) {
			View child = parent.getChildAt(i);
			if (!tag.equals(child.getTag())) {
				continue;
			}
			parent.removeViewAt(i);
			if (child instanceof ImageView) {
				Drawable d = ((ImageView) child).getDrawable();
				((ImageView) child).setImageDrawable(null);
				if (d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap() != null) {
					((BitmapDrawable) d).getBitmap().recycle();
				}
			}
		}
	}
}
