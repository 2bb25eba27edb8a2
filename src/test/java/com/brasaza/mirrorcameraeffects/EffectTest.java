/*
 * Tests the effects strip of MirrorCameraActivity under Robolectric. Every test starts the
 * activity with a generated gallery photo through Host, opens the strip with the effects button
 * and taps rows by position. After each tap, Host.settle runs the background work and the main
 * looper, and only then is the filter read back from the GPUImage view's private field. The checks
 * cover the row labels and their order, the filter class at every position with a few settings the
 * tone curve and lookup filters loaded, and undo with no overlays resetting the picture to
 * NoneFilter.
 */
package com.brasaza.mirrorcameraeffects;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.brasaza.mirrorcameraeffects.filter.*;

import jp.co.cyberagent.android.gpuimage.*;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The effects strip: its rows, the filter each puts on the picture, and undoing it. */
@RunWith(RobolectricTestRunner.class)
public class EffectTest {

	/**
	 * Each test gets a fresh folder for the generated photo, and the folder is deleted afterwards,
	 * so tests share no files.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Returns gridviewdeco, the strip view that the mirror and sticker buttons fill too, so its
	 * rows are the effects only after this click and settle.
	 */
	static AdapterView<?> openEffects(MirrorCameraActivity activity) throws Exception {
		activity.findViewById(R.id.btnLoadEffect).performClick();
		Host.settle();
		return (AdapterView<?>) activity.findViewById(R.id.gridviewdeco);
	}

	/** Taps the strip row and lets DoApplyEffect finish; the filter the picture has then. */
	static GPUImageFilter tap(MirrorCameraActivity activity, AdapterView<?> strip, int position) throws Exception {
		// The child view at the position is handed to the item listener; the position must be one
		// of the laid-out children, or getChildAt gives null.
		strip.performItemClick(strip.getChildAt(position), position, 0);
		Host.settle();
		// Reads the library's private field by reflection; if the name does not match,
		// ReflectionHelpers throws rather than returning null.
		return ReflectionHelpers.getField(activity.findViewById(R.id.gpuimage), "filter");
	}

	@Test
	public void effectsStripListsTheEffectsAndATapPutsThatFilterOn() throws Exception {
		MirrorCameraActivity activity = Host.startWithPhoto(tmp.getRoot());
		AdapterView<?> strip = openEffects(activity);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.rlcontrol).getVisibility());
		assertEquals("Effects", ((TextView) activity.findViewById(R.id.tvthongbao)).getText().toString());
		// Expected labels in strip order: 22 rows, from position 0 "None" through position 21
		// "Monochrome".
		String[] names = { "None", "X-Pro II", "Amaro", "Brannan", "Earlybird", "Hefe", "Hudson", "Inkwell", "Lomo",
				"Lord Kelvin", "Nashville", "Rise", "Sierra", "Sutro", "Toaster", "Valencia", "Walden", "1977",
				"Vignette", "Tone Curve", "Amatorka", "Monochrome" };
		// Sized from the strip's child count, so an extra or missing row fails assertArrayEquals
		// on length.
		String[] labels = new String[strip.getChildCount()];
		for (int i = 0; i < labels.length; i++) {
			labels[i] = ((TextView) strip.getChildAt(i).findViewById(R.id.text)).getText().toString();
		}
		assertArrayEquals(names, labels);
		// Position 2 is "Amaro" in the list above.
		assertEquals(IFAmaroFilter.class, tap(activity, strip, 2).getClass());
		// Whatever dialog was shown last must be dismissed once the tap has settled.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	/** Each position its own filter; the IF looks are non-empty chains, the resource ones got their files. */
	@Test
	public void everyStripPositionPutsItsOwnFilter() throws Exception {
		MirrorCameraActivity activity = Host.startWithPhoto(tmp.getRoot());
		AdapterView<?> strip = openEffects(activity);
		Class<?>[] filters = { NoneFilter.class, IFXprollFilter.class, IFAmaroFilter.class, IFBrannanFilter.class,
				IFEarlybirdFilter.class, IFHefeFilter.class, IFHudsonFilter.class, IFInkwellFilter.class,
				IFLomoFilter.class, IFLordKelvinFilter.class, IFNashvilleFilter.class, IFRiseFilter.class,
				IFSierraFilter.class, IFSutroFilter.class, IFToasterFilter.class, IFValenciaFilter.class,
				IFWaldenFilter.class, IF1977Filter.class, GPUImageVignetteFilter.class, GPUImageToneCurveFilter.class,
				GPUImageLookupFilter.class, GPUImageMonochromeFilter.class };
		// Checking the count first keeps the loop from tapping past the last row.
		assertEquals(filters.length, strip.getChildCount());
		for (int i = 0; i < filters.length; i++) {
			// Rows are tapped in order on one activity, so each check sees the filter its own tap
			// put on, replacing the one before.
			GPUImageFilter filter = tap(activity, strip, i);
			assertSame("position " + i, filters[i], filter.getClass());
			// A group with no merged filters would leave the picture unchanged under a named look.
			if (filter instanceof GPUImageFilterGroup) {
				assertFalse(filters[i].getSimpleName(), ((GPUImageFilterGroup) filter).getMergedFilters().isEmpty());
			}
			if (filter instanceof GPUImageToneCurveFilter) {
				// res/raw/tone_cuver_sample: RGB (0,0) (120,140) (255,255), red from x 20; not the straight default.
				PointF[] rgb = ReflectionHelpers.getField(filter, "mRgbCompositeControlPoints");
				// Control points are stored scaled to 0..1, so the middle RGB point 120,140 reads
				// as about 0.4706,0.5490, and red's first x of 20 reads as about 0.0784.
				PointF[] red = ReflectionHelpers.getField(filter, "mRedControlPoints");
				assertEquals(3, rgb.length);
				assertEquals(120 / 255f, rgb[1].x, 1e-4);
				assertEquals(140 / 255f, rgb[1].y, 1e-4);
				assertEquals(20 / 255f, red[0].x, 1e-4);
			}
			if (filter instanceof GPUImageLookupFilter) {
				// The lookup image must have been decoded from its resource at full size; a
				// missing one would make the size calls throw.
				Bitmap lookup = ReflectionHelpers.getField(filter, "mBitmap");
				assertEquals(512, lookup.getWidth());
				assertEquals(512, lookup.getHeight());
			}
		}
	}

	@Test
	public void undoWithNoOverlaysLeftTakesTheEffectOff() throws Exception {
		MirrorCameraActivity activity = Host.startWithPhoto(tmp.getRoot());
		// Position 21 is the last row, "Monochrome".
		assertEquals(GPUImageMonochromeFilter.class, tap(activity, openEffects(activity), 21).getClass());
		// No sticker or text was added, so undo has no overlay to take and removes the effect
		// instead.
		activity.findViewById(R.id.btnDelete).performClick();
		assertEquals(NoneFilter.class, ReflectionHelpers.getField(activity.findViewById(R.id.gpuimage), "filter").getClass());
		assertEquals("finish all!", ShadowToast.getTextOfLatestToast());
	}
}
