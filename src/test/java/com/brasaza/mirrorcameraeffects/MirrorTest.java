/*
 * Tests the mirror layouts and the bitmap helpers they rest on. The activity tests start with a
 * gallery photo through Host, tap buttons or strip rows and settle. They then compare the GPUImage
 * view's current bitmap and rlsave's background bitmap by identity and size, and read which tiles
 * were drawn from the draw log Robolectric keeps on a bitmap. The unit tests call BitmapProcessing
 * and BitmapLoader directly on small bitmaps built here, so each expected pixel and size can be
 * worked out by hand. The last test presses the tool-bar arrow, advances the looper and draws a
 * frame before reading the scroll offset.
 */
package com.brasaza.mirrorcameraeffects;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.brasaza.mirrorcameraeffects.bitmap.BitmapLoader;
import com.brasaza.mirrorcameraeffects.bitmap.BitmapProcessing;

import java.io.File;
import java.time.Duration;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

/** The mirror layouts, their colours and the bitmap rules under them. */
@RunWith(RobolectricTestRunner.class)
public class MirrorTest {

	/**
	 * Each test gets a fresh folder for the generated photo, and the folder is deleted afterwards.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * The image the GPUImage view shows now; a remade layout gives a different Bitmap object.
	 */
	static Bitmap shown(MirrorCameraActivity activity) {
		return ((GPUImageView) activity.findViewById(R.id.gpuimage)).getCurrent();
	}

	/**
	 * Expects rlsave's background to be a BitmapDrawable; any other drawable fails here with a
	 * ClassCastException.
	 */
	static Bitmap background(MirrorCameraActivity activity) {
		return ((BitmapDrawable) activity.findViewById(R.id.rlsave).getBackground()).getBitmap();
	}

	/** Where the inset image's tiles went: "R" a tile in the right half, "B" one in the bottom half. */
	static String shape(Bitmap inset) {
		// Robolectric records each draw onto a shadow bitmap as text, and entries such as "at
		// (x,y)" name where a tile went.
		String drawn = shadowOf(inset).getDescription();
		int half = inset.getWidth() / 2;
		// Both checks use half the width, which works for the bottom half only because the inset
		// is square. For a 600 px inset, half is 300: "at (300,0)" gives "R", "at (0,300)" gives
		// "B", both give "RB" and neither gives "".
		return (drawn.contains("at (" + half + ",0)") ? "R" : "") + (drawn.contains("at (0," + half + ")") ? "B" : "");
	}

	/**
	 * This is the same strip view the effects and stickers use; after this tap it lists the mirror
	 * layouts.
	 */
	static AdapterView<?> openMirrors(MirrorCameraActivity activity) throws Exception {
		tap(activity, R.id.btnChangeMirror);
		return (AdapterView<?>) activity.findViewById(R.id.gridviewdeco);
	}

	/**
	 * Settling after the click lets any task the button started finish and post its result.
	 */
	static void tap(MirrorCameraActivity activity, int button) throws Exception {
		activity.findViewById(button).performClick();
		Host.settle();
	}

	static void pick(AdapterView<?> strip, int row) throws Exception {
		strip.performItemClick(strip.getChildAt(row), row, 0);
		Host.settle();
	}

	@Test
	public void mirrorsButtonShowsTheTenLayouts() throws Exception {
		MirrorCameraActivity activity = Host.startWithPhoto(tmp.getRoot());
		AdapterView<?> strip = openMirrors(activity);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.rlcontrol).getVisibility());
		assertEquals("Mirrors", ((TextView) activity.findViewById(R.id.tvthongbao)).getText().toString());
		// Exactly ten rows, labelled "Mirror 1" to "Mirror 10" in order.
		assertEquals(10, strip.getChildCount());
		for (int i = 0; i < 10; i++) {
			TextView label = (TextView) strip.getChildAt(i).findViewById(R.id.text);
			assertEquals("Mirror " + (i + 1), label.getText().toString());
		}
	}

	/** Mirror 1 side by side, Mirror 3 stacked, Mirror 9 in quadrants, each freshly made. */
	@Test
	public void aStripRowMakesItsLayout() throws Exception {
		MirrorCameraActivity activity = Host.startWithPhoto(tmp.getRoot());
		AdapterView<?> strip = openMirrors(activity);
		// Rows 0, 2 and 8 are Mirror 1, 3 and 9; shapes holds the expected tiles for each, in the
		// same order.
		int[] rows = { 0, 2, 8 };
		String[] shapes = { "R", "B", "RB" };
		// The inset loses width / 12 on each side: a width of 720 gives 60 per side and a 600 px
		// inset.
		int inset = Utils.width - 2 * (Utils.width / 12);
		for (int i = 0; i < rows.length; i++) {
			// Taken before the pick so the identity checks prove new bitmaps were made rather than
			// the old ones redrawn.
			Bitmap image = shown(activity), back = background(activity);
			pick(strip, rows[i]);
			Bitmap made = shown(activity), grey = background(activity);
			assertNotSame(image, made);
			assertNotSame(back, grey);
			int[] sizes = { made.getWidth(), made.getHeight(), grey.getWidth(), grey.getHeight() };
			// The shown image is the square inset, and the background is a square of the full
			// width.
			assertArrayEquals(new int[] { inset, inset, Utils.width, Utils.width }, sizes);
			assertEquals("Mirror " + (rows[i] + 1), shapes[i], shape(made));
		}
	}

	/** The button remakes the image, marks the photo edited (Home asks), keeps row's layout. */
	MirrorCameraActivity remakesCurrentLayout(int button, int row, String shape) throws Exception {
		// Each call starts a new activity, so the first press works on the layout made when the
		// photo was picked.
		MirrorCameraActivity activity = Host.startWithPhoto(tmp.getRoot());
		Bitmap first = shown(activity);
		tap(activity, button);
		assertNotSame(first, shown(activity));
		// Home after an edit asks to save and leaves the activity running.
		activity.findViewById(R.id.btnHome).performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(ask.isShowing());
		assertEquals("Do you want to save photo before exit collage?", shadowOf(ask).getMessage().toString());
		assertFalse(activity.isFinishing());
		// Closed without an answer, so the checks go on with the activity as it was.
		ask.dismiss();
		// Choosing a row first checks that the button remakes that row's layout, not the default
		// one.
		pick(openMirrors(activity), row);
		Bitmap made = shown(activity);
		tap(activity, button);
		assertNotSame(made, shown(activity));
		assertEquals(shape, shape(shown(activity)));
		return activity;
	}

	@Test
	public void changeColourRemakesTheCurrentLayoutInOneColour() throws Exception {
		// Row 2 is Mirror 3, which is stacked, hence "B".
		MirrorCameraActivity activity = remakesCurrentLayout(R.id.btnChangeColor, 2, "B");
		// Multi first, then single colour: the colour button must switch isMulti back off.
		tap(activity, R.id.btnChangeMulti);
		tap(activity, R.id.btnChangeColor);
		assertFalse((Boolean) ReflectionHelpers.getField(activity, "isMulti"));
	}

	@Test
	public void multiColourRemakesTheCurrentLayoutWithATintPerTile() throws Exception {
		// Row 9 is Mirror 10, whose tiles fill both halves.
		MirrorCameraActivity activity = remakesCurrentLayout(R.id.btnChangeMulti, 9, "RB");
		assertTrue((Boolean) ReflectionHelpers.getField(activity, "isMulti"));
	}

	static int[] pixels(Bitmap bm) {
		int[] p = new int[bm.getWidth() * bm.getHeight()];
		// Row-major with the width as stride, so index = y * width + x.
		bm.getPixels(p, 0, bm.getWidth(), 0, 0, bm.getWidth(), bm.getHeight());
		return p;
	}

	/** Flip directions; overlay blend and grayscale luminance, both keeping alpha. */
	@Test
	public void pixelRulesOfTheTiles() {
		Bitmap src = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888);
		int[] in = new int[6];
		for (int i = 0; i < 6; i++) {
			// Every pixel differs, so any reordering shows; for example, pixel 4 is rgb(4, 40,
			// 80).
			in[i] = Color.rgb(i, 10 * i, 20 * i);
		}
		src.setPixels(in, 0, 3, 0, 0, 3, 2);
		// Each order gives, for every output pixel, the input index it must hold: the first
		// reverses each 3-wide row, the second swaps the two rows and the third reverses all six.
		int[][] orders = { { 2, 1, 0, 5, 4, 3 }, { 3, 4, 5, 0, 1, 2 }, { 5, 4, 3, 2, 1, 0 } };
		// The first flag flips left to right and the second top to bottom, matching the orders row
		// by row.
		boolean[][] ways = { { true, false }, { false, true }, { true, true } };
		for (int k = 0; k < 3; k++) {
			Bitmap out = BitmapProcessing.flip(src, ways[k][0], ways[k][1]);
			assertNotSame(src, out);
			assertEquals("3x2", out.getWidth() + "x" + out.getHeight());
			int[] want = new int[6];
			for (int i = 0; i < 6; i++) {
				want[i] = in[orders[k][i]];
			}
			assertArrayEquals(want, pixels(out));
		}
		Bitmap px = Bitmap.createBitmap(2, 1, Bitmap.Config.ARGB_8888);
		// The second pixel is fully transparent, to show that alpha passes through unchanged.
		px.setPixels(new int[] { Color.argb(255, 200, 100, 0), Color.argb(0, 255, 0, 0) }, 0, 2, 0, 0, 2, 1);
		Bitmap grey = BitmapProcessing.grayscale(px);
		assertNotSame(px, grey);
		// (200*77 + 100*150) >> 8 = 118, (255*77) >> 8 = 76
		assertArrayEquals(new int[] { Color.argb(255, 118, 118, 118), Color.argb(0, 76, 76, 76) }, pixels(grey));
		// 100 acts as the colour's weight out of 255: each channel keeps 155/255 of itself and
		// gains 100/255 of the matching channel of blue, whose only non-zero channel is blue.
		Bitmap over = BitmapProcessing.overlaybitmap(px, Color.BLUE, 100, true);
		// Passing true recycles the source, so px cannot be used after this call.
		assertTrue(px.isRecycled());
		// 200*155/255 = 121, 100*155/255 = 60, 255*100/255 = 100
		assertArrayEquals(new int[] { Color.argb(255, 121, 60, 100), Color.argb(0, 155, 0, 100) }, pixels(over));
	}

	/** Sampled down by powers of two, never below the size asked for. */
	@Test
	public void loaderSamplesNoFurtherThanNeeded() throws Exception {
		String path = Host.photo(new File(tmp.getRoot(), "photo.jpg")).getAbsolutePath();
		// The photo is 640 x 480. For 100 x 100, halving twice gives 160 x 120, and a third
		// halving would give 80 x 60, below the ask. For 320 x 240, one halving meets the ask
		// exactly. For 400 x 400, no halving is allowed, since 320 x 240 is too small.
		int[][] asked = { { 100, 100 }, { 320, 240 }, { 400, 400 } };
		int[][] got = { { 160, 120 }, { 320, 240 }, { 640, 480 } };
		for (int i = 0; i < asked.length; i++) {
			// The size is passed as a two-element array, width then height.
			Bitmap bm = BitmapLoader.load(RuntimeEnvironment.getApplication(), asked[i], path);
			assertArrayEquals(got[i], new int[] { bm.getWidth(), bm.getHeight() });
		}
	}

	@Test
	public void toolBarArrowScrollsAHundredPixelsThenToTheEnd() throws Exception {
		MirrorCameraActivity activity = Host.startWithPhoto(tmp.getRoot());
		HorizontalScrollView bar = (HorizontalScrollView) activity.findViewById(R.id.hsvcontrol);
		// The farthest the bar can scroll: content width minus visible width.
		int end = bar.getChildAt(0).getMeasuredWidth() - bar.getWidth();
		// 296 px short of the end: two steps of 100, then the jump.
		for (int want : new int[] { 100, 200, end }) {
			tap(activity, R.id.btnnextcontrol);
			// A second of looper time lets the posted scroll run.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			// The host draws no frames itself; a frame runs the scroll animation.
			activity.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
			// The offset after each press; the third press lands exactly on end.
			assertEquals(want, bar.getScrollX());
		}
	}
}
