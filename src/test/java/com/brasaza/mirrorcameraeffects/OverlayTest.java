/*
 * Tests the sticker and text overlays laid into imgstick over the edited photo. Each test sets the
 * shared activity field from Host.startWithPhoto, and the helpers click buttons, pick strip rows,
 * type text and dispatch synthetic touch events at imgstick. Overlays are the PhotoView children
 * of imgstick in child order; newest() is the last of them, and an overlay counts as selected when
 * it holds exactly one child. Placement is read as rotation, x scale and translation, and the
 * overlay's bitmap is read by reflection. Undo is checked by pressing btnDelete until the toast
 * appears.
 */
package com.brasaza.mirrorcameraeffects;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brasaza.mirrorcameraeffects.filter.NoneFilter;
import com.brasaza.mirrorcameraeffects.touch.PhotoView;
import com.devsmart.android.ui.HorizontalListView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Stickers and text laid over the photo: adding, selecting, moving, undoing. */
@RunWith(RobolectricTestRunner.class)
public class OverlayTest {

	/**
	 * Each test gets a fresh folder for the generated photo, and the folder is deleted afterwards.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Set at the start of each test; every helper reads it, so no helper may run before that.
	 */
	MirrorCameraActivity activity;

	View v(int id) {
		return activity.findViewById(id);
	}

	void click(int id) {
		v(id).performClick();
	}

	/**
	 * Only PhotoView children count, kept in the order imgstick holds them.
	 */
	List<PhotoView> overlays() {
		ViewGroup imgstick = (ViewGroup) v(R.id.imgstick);
		List<PhotoView> out = new ArrayList<PhotoView>();
		for (int i = 0; i < imgstick.getChildCount(); i++) {
			if (imgstick.getChildAt(i) instanceof PhotoView) {
				out.add((PhotoView) imgstick.getChildAt(i));
			}
		}
		return out;
	}

	PhotoView newest() {
		// With no overlays, this asks for index -1 and throws.
		return overlays().get(overlays().size() - 1);
	}

	/**
	 * Settling after the button and again after the row pick lets the strip fill and the overlay
	 * be added before newest() looks.
	 */
	PhotoView addSticker(int button, int row) throws Exception {
		click(button);
		Host.settle();
		HorizontalListView strip = (HorizontalListView) v(R.id.gridviewdeco);
		strip.performItemClick(strip.getChildAt(row), row, 0);
		Host.settle();
		return newest();
	}

	/**
	 * No settle here: the tests read the text overlay straight after imgok's click, so it is added
	 * on the click itself.
	 */
	void typeText(String text) {
		click(R.id.btnLoadTextFont);
		((EditText) v(R.id.edttext)).setText(text);
		click(R.id.imgok);
	}

	/** Fingers on imgstick, x and y each, as the screen hands them down. */
	boolean touch(int action, float... xy) {
		// Values come in x,y pairs, one pair per pointer; an odd trailing value is dropped by the
		// integer division.
		int n = xy.length / 2;
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
		for (int i = 0; i < n; i++) {
			props[i] = new MotionEvent.PointerProperties();
			// Pointer ids run 0..n-1 in argument order.
			props[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		// Sent through imgstick's dispatch so its own touch handling picks the overlay; the result
		// tells whether the event was consumed.
		return v(R.id.imgstick).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	/** Selected = holding the shared border. */
	static boolean selected(PhotoView view) {
		return view.getChildCount() == 1;
	}

	static Bitmap bitmap(PhotoView view) {
		return ReflectionHelpers.getField(view, "bitmap");
	}

	/**
	 * A newly added overlay reads { 0, 1, 50, 150 }.
	 */
	static float[] placement(View v) {
		return new float[] { v.getRotation(), v.getScaleX(), v.getTranslationX(), v.getTranslationY() };
	}

	@Test
	public void eachStickerStripAddsASelectedOverlayOfItsKindAndAspect() throws Exception {
		activity = Host.startWithPhoto(tmp.getRoot());
		int[] buttons = { R.id.btnLoadStickerCute, R.id.btnLoadStickerCandy, R.id.btnLoadTextSample,
				R.id.btnLoadTextSample1, R.id.btnLoadTextAlpha };
		// One asset folder per button, in the same order as buttons.
		String[] kinds = { "sticker1", "sticker2", "stickertext1", "stickertext2", "alphatext" };
		PhotoView earlier = null;
		for (int i = 0; i < buttons.length; i++) {
			// The five buttons get rows 0, 1, 2, 0, 1.
			PhotoView added = addSticker(buttons[i], i % 3);
			assertEquals(View.VISIBLE, v(R.id.rlcontrol).getVisibility());
			String[] assets = activity.getAssets().list(kinds[i]);
			assertEquals(assets.length, ((HorizontalListView) v(R.id.gridviewdeco)).getAdapter().getCount());
			// Uses the asset at the same index as the row, so the strip must list the folder in
			// its listing order.
			Bitmap asset = BitmapFactory.decodeStream(activity.getAssets().open(kinds[i] + "/" + assets[i % 3]));
			assertEquals(i + 1, overlays().size());
			assertEquals(kinds[i], added.getTag());
			assertTrue(kinds[i], asset.sameAs(bitmap(added)));
			assertEquals(Utils.width / 2, added.getLayoutParams().width);
			// Half the canvas wide, with the height taken from the asset's aspect using integer
			// division: a 360 px half and a 200 x 100 asset give 180.
			assertEquals(Utils.width / 2 * asset.getHeight() / asset.getWidth(), added.getLayoutParams().height);
			assertArrayEquals(new float[] { 0, 1, 50, 150 }, placement(added), 0);
			assertTrue(selected(added));
			// Adding an overlay deselects the one before, so only the newest is selected.
			assertTrue(earlier == null || !selected(earlier));
			earlier = added;
		}
	}

	@Test
	public void typedTextIsOneSelectedOverlayRedrawnBySwatchesAndRemovedWhenEmptied() throws Exception {
		activity = Host.startWithPhoto(tmp.getRoot());
		PhotoView sticker = addSticker(R.id.btnLoadStickerCute, 0);
		click(R.id.btnLoadTextFont);
		// The font button opens the text panel.
		assertEquals(View.VISIBLE, v(R.id.rltext).getVisibility());
		// Spaces surround the word; only all-blank text removes the overlay, as the end of this
		// test shows.
		typeText(" Hi ");
		PhotoView text = newest();
		assertEquals("text", text.getTag());
		assertTrue(selected(text));
		assertFalse(selected(sticker));
		Bitmap white = bitmap(text);
		// Narrower than the canvas: its own size.
		assertEquals(white.getWidth(), text.getLayoutParams().width);
		assertEquals(white.getHeight(), text.getLayoutParams().height);

		((ViewGroup) v(R.id.llcolor)).getChildAt(2).performClick();
		// The swatch click redraws the text into a new bitmap and keeps the same overlay in its
		// place, adding no second one.
		Bitmap red = bitmap(text);
		assertEquals(List.of(sticker, text), overlays());
		assertNotSame(white, red);
		((ViewGroup) v(R.id.llfont)).getChildAt(0).performClick();
		assertEquals(List.of(sticker, text), overlays());
		// A font choice redraws it the same way, in place.
		assertNotSame(red, bitmap(text));

		// Wider than the canvas: its width, keeping the aspect.
		// (The default graphics mode measures a character as one pixel.)
		typeText(new String(new char[Utils.width + 1]).replace('\0', 'W'));
		// Utils.width + 1 characters make the text bitmap one pixel wider than the canvas.
		Bitmap wide = bitmap(text);
		assertEquals(List.of(sticker, text), overlays());
		assertEquals(Utils.width, text.getLayoutParams().width);
		// Scaled down to the canvas width, with the height in proportion under integer division.
		assertEquals(Utils.width * wide.getHeight() / wide.getWidth(), text.getLayoutParams().height);

		// Blank text removes the overlay rather than drawing an empty bitmap.
		typeText("   ");
		assertEquals(List.of(sticker), overlays());
		// Gone from the undo list too: undo takes the sticker.
		click(R.id.btnDelete);
		assertEquals(0, overlays().size());
	}

	@Test
	public void stickerControlsActOnTheSelectedOverlayOnly() throws Exception {
		activity = Host.startWithPhoto(tmp.getRoot());
		PhotoView first = addSticker(R.id.btnLoadStickerCute, 2);
		PhotoView second = addSticker(R.id.btnLoadStickerCute, 0);
		int[] buttons = { R.id.btnrotateleft, R.id.btnrotateright, R.id.btnzoomin, R.id.btnzoomout, R.id.btnleft,
				R.id.btnright, R.id.btnup, R.id.btndown };
		// Each pair of buttons undoes the step before it: 10 degrees, 0.1 scale, or 10 px in x or
		// y.
		float[][] after = { { -10, 1, 50, 150 }, { 0, 1, 50, 150 }, { 0, 1.1f, 50, 150 }, { 0, 1, 50, 150 },
				{ 0, 1, 40, 150 }, { 0, 1, 50, 150 }, { 0, 1, 50, 140 }, { 0, 1, 50, 150 } };
		for (int i = 0; i < buttons.length; i++) {
			click(buttons[i]);
			assertArrayEquals("button " + i, after[i], placement(second), 1e-4f);
			// The unselected first sticker never moves.
			assertArrayEquals(new float[] { 0, 1, 50, 150 }, placement(first), 0);
		}
		// The first one, taken by its part below the second.
		touch(MotionEvent.ACTION_DOWN, 130, 280);
		click(R.id.btnright);
		assertArrayEquals(new float[] { 0, 1, 60, 150 }, placement(first), 0);
		assertArrayEquals(new float[] { 0, 1, 50, 150 }, placement(second), 0);

		// A click on imgstick's empty area deselects, so the controls that follow, delete
		// included, change nothing.
		click(R.id.imgstick);
		for (int id : new int[] { R.id.btnrotateleft, R.id.btnzoomin, R.id.btnright, R.id.btndown, R.id.btndeleteSticker }) {
			click(id);
		}
		assertEquals(List.of(first, second), overlays());
		assertArrayEquals(new float[] { 0, 1, 60, 150 }, placement(first), 0);
		assertArrayEquals(new float[] { 0, 1, 50, 150 }, placement(second), 0);

		// The point 130,200 lies inside both overlays; the top one, second, is chosen and deleted.
		touch(MotionEvent.ACTION_DOWN, 130, 200);
		click(R.id.btndeleteSticker);
		// With nothing selected, the sticker controls hide.
		assertEquals(View.GONE, v(R.id.rlstickercontrol).getVisibility());
		assertEquals(List.of(first), overlays());
		// Gone from the undo list too: undo takes the first.
		click(R.id.btnDelete);
		assertEquals(0, overlays().size());
	}

	@Test
	public void touchSelectsDragsAndPinchesAnOverlayAndEmptySpaceDeselects() throws Exception {
		activity = Host.startWithPhoto(tmp.getRoot());
		PhotoView first = addSticker(R.id.btnLoadStickerCute, 2);
		PhotoView second = addSticker(R.id.btnLoadStickerCute, 0);
		// Shown by hand so the test can see a touch on an overlay hide it.
		v(R.id.rltext).setVisibility(View.VISIBLE);
		// first spans 50..210 x 150..310, second (on top) 50..210 x 150..246.
		assertTrue(touch(MotionEvent.ACTION_DOWN, 130, 260));
		// y 260 is below second's bottom edge at 246 but inside first, so the touch selects first.
		assertTrue(selected(first));
		assertFalse(selected(second));
		assertEquals(View.VISIBLE, v(R.id.rlstickercontrol).getVisibility());
		assertEquals(View.GONE, v(R.id.rlcontrol).getVisibility());
		assertEquals(View.GONE, v(R.id.rltext).getVisibility());
		// A drag 30 px right and 20 px up from the down point moves the translation from 50,150 to
		// 80,130.
		touch(MotionEvent.ACTION_MOVE, 160, 240);
		touch(MotionEvent.ACTION_UP, 160, 240);
		assertArrayEquals(new float[] { 0, 1, 80, 130 }, placement(first), 0);

		// Now 80..240 x 130..290; two fingers 80 apart, then 120, then 160.
		touch(MotionEvent.ACTION_DOWN, 120, 270);
		// The second pointer goes down; its index 1 sits in the action's pointer-index bits.
		touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 120, 270, 200, 270);
		// The span grows from 80 to 120, giving a scale of 120 / 80 = 1.5.
		touch(MotionEvent.ACTION_MOVE, 100, 270, 220, 270);
		assertEquals(1.5f, first.getScaleX(), 1e-3f);
		// 160 / 80 = 2; the pinch changes scale only, not translation.
		touch(MotionEvent.ACTION_MOVE, 80, 270, 240, 270);
		assertArrayEquals(new float[] { 0, 2, 80, 130 }, placement(first), 1e-3f);
		assertEquals(first.getScaleX(), first.getScaleY(), 0);
		assertArrayEquals(new float[] { 0, 1, 50, 150 }, placement(second), 0);

		// Clicking imgstick's empty space deselects every overlay and hides the controls.
		click(R.id.imgstick);
		assertFalse(selected(first));
		assertFalse(selected(second));
		assertEquals(View.GONE, v(R.id.rlstickercontrol).getVisibility());
	}

	@Test
	public void undoTakesTheNewestOverlayThenSaysFinishAll() throws Exception {
		activity = Host.startWithPhoto(tmp.getRoot());
		PhotoView first = addSticker(R.id.btnLoadStickerCute, 0);
		typeText("Hi");
		PhotoView last = addSticker(R.id.btnLoadStickerCandy, 0);
		// Redrawing the text makes it the newest.
		((ViewGroup) v(R.id.llcolor)).getChildAt(2).performClick();
		// The redrawn text goes first, then last, then first.
		click(R.id.btnDelete);
		assertEquals(List.of(first, last), overlays());
		click(R.id.btnDelete);
		assertEquals(List.of(first), overlays());
		click(R.id.btnDelete);
		assertEquals(0, overlays().size());
		// No toast appears while overlays remain.
		assertEquals(null, ShadowToast.getTextOfLatestToast());
		// With no overlays left, undo removes the effect and shows "finish all!".
		click(R.id.btnDelete);
		assertEquals("finish all!", ShadowToast.getTextOfLatestToast());
		assertTrue(ReflectionHelpers.getField(v(R.id.gpuimage), "filter") instanceof NoneFilter);
	}

	@Test
	public void recycleImagesRemovesOnlyTheChildrenWithThatTag() {
		// Calls Utils.recycleImagesFromView directly on a parent built here, with no activity.
		RelativeLayout parent = new RelativeLayout(RuntimeEnvironment.getApplication());
		Bitmap gone = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		Bitmap kept = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		ImageView sticker = new ImageView(parent.getContext());
		sticker.setImageBitmap(kept);
		sticker.setTag("sticker1");
		ImageView textImage = new ImageView(parent.getContext());
		textImage.setImageBitmap(gone);
		textImage.setTag("text");
		PhotoView textOverlay = new PhotoView(parent.getContext());
		textOverlay.setTag("text");
		View untagged = new View(parent.getContext());
		for (View child : new View[] { sticker, textImage, textOverlay, untagged }) {
			parent.addView(child);
		}
		// Children tagged "text" are removed whatever their type, and the ImageView's bitmap is
		// recycled; other tags and untagged views stay, in their order.
		Utils.recycleImagesFromView(parent, "text");
		assertEquals(2, parent.getChildCount());
		assertSame(sticker, parent.getChildAt(0));
		assertSame(untagged, parent.getChildAt(1));
		assertTrue(gone.isRecycled());
		assertFalse(kept.isRecycled());
	}
}
