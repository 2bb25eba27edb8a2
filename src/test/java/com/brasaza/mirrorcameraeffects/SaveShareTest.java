/*
 * Checks what Save, Share, Home and Back do once a photo is loaded and a sticker placed. The tests
 * cover the composite written to disk, its registration in the media store, the album opened after
 * saving, the share chooser and the exit prompt. Each test builds its screen with
 * Host.startWithPhoto and placeSticker, clicks, and settles pending work. It then reads
 * Host.Media.inserted, the latest toast and the started activities. Failing writes are forced by
 * placing the save and share paths beneath an ordinary file.
 */
package com.brasaza.mirrorcameraeffects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Saving to the album, sharing, and leaving with or without unsaved edits. */
@RunWith(RobolectricTestRunner.class)
public class SaveShareTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** A photo with a Cute sticker placed (and selected, so it has the border). */
	private MirrorCameraActivity withSticker() throws Exception {
		return placeSticker(Host.startWithPhoto(tmp.newFolder()));
	}

	private static MirrorCameraActivity placeSticker(MirrorCameraActivity activity) throws Exception {
		activity.findViewById(R.id.btnLoadStickerCute).performClick();
		// Settling lets the sticker strip fill and lay out its rows, so getChildAt(0) below finds
		// a view to click.
		Host.settle();
		AdapterView<?> strip = (AdapterView<?>) activity.findViewById(R.id.gridviewdeco);
		// Clicking position 0 places the first Cute sticker and leaves it selected.
		strip.performItemClick(strip.getChildAt(0), 0, 0);
		return activity;
	}

	/** A W x W JPEG at that path. */
	private static void assertSquareJpeg(String path) {
		Bitmap bm = BitmapFactory.decodeFile(path);
		assertEquals(Utils.width, bm.getWidth());
		assertEquals(Utils.width, bm.getHeight());
	}

	@Test
	public void saveWritesTheCompositeRegistersItAndTheAlbumListsItNewestFirst() throws Exception {
		MirrorCameraActivity activity = withSticker();
		// The first child of the sticker area is the placed sticker; at this point its only child
		// is the selection border.
		ViewGroup sticker = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.imgstick)).getChildAt(0);
		assertEquals(1, sticker.getChildCount());
		File folder = new File(Utils.targetPath);
		folder.mkdirs();
		// Named 99999999.jpg, this file would come ahead of the new one in a descending sort by
		// name. It is also backdated by one hour (3600000 ms), so it is the older file by time.
		File older = Host.photo(new File(folder, "99999999.jpg"));
		older.setLastModified(System.currentTimeMillis() - 3600000);
		Host.photo(new File(folder, "notes.png"));
		// before and after bracket the save, so the time in the new file's name can be checked to
		// fall between them.
		long before = System.currentTimeMillis();
		activity.findViewById(R.id.btnSave).performClick();
		Host.settle();
		long after = System.currentTimeMillis();
		assertEquals("Save successful", ShadowToast.getTextOfLatestToast());
		// The selected sticker's border is taken off before the capture.
		assertEquals(0, sticker.getChildCount());
		assertEquals(1, Host.Media.inserted.size());
		String path = Host.Media.inserted.get(0).getAsString(MediaStore.Images.Media.DATA);
		assertEquals("image/jpeg", Host.Media.inserted.get(0).getAsString(MediaStore.Images.Media.MIME_TYPE));
		File saved = new File(path);
		assertEquals(folder, saved.getParentFile());
		String name = saved.getName();
		assertTrue(name.endsWith(".jpg"));
		// The name is eight date digits, then the save time in milliseconds, then .jpg. For a
		// 25-character name with a 13-digit time, substring(8, 21) yields that time.
		long millis = Long.parseLong(name.substring(8, name.length() - 4));
		assertTrue(before <= millis && millis <= after);
		// The date prefix must equal the same instant formatted in the default time zone, tying
		// both parts of the name to one clock reading.
		assertEquals(new SimpleDateFormat("yyyyMMdd").format(new Date(millis)), name.substring(0, 8));
		assertSquareJpeg(path);
		Intent album = shadowOf(activity).getNextStartedActivity();
		assertEquals(AlbumActivity.class.getName(), album.getComponent().getClassName());
		assertFalse(activity.isFinishing());
		// Saved, so leaving asks nothing.
		activity.onBackPressed();
		assertTrue(activity.isFinishing());

		// The Intent the save started is the one that launches AlbumActivity here, so the grid
		// sees what the app passed.
		GridView grid = (GridView) Robolectric.buildActivity(AlbumActivity.class, album).setup().get().findViewById(R.id.gridalbum);
		// Newest first, by time saved and not by name; the .png is left out.
		assertEquals(2, grid.getChildCount());
		assertTrue(thumb(grid, 0).contains(path));
		assertTrue(thumb(grid, 1).contains(older.getPath()));
	}

	/** What the album shows in that cell: the thumbnail's source. */
	private static String thumb(GridView grid, int position) {
		ImageView cell = (ImageView) grid.getChildAt(position);
		// Robolectric bitmaps decoded from a file carry a description naming that file, which ties
		// each cell to its path.
		return shadowOf(((BitmapDrawable) cell.getDrawable()).getBitmap()).getDescription();
	}

	@Test
	public void shareWritesTheCompositeOverTheWorkingPhotoAndOffersItThroughAChooser() throws Exception {
		MirrorCameraActivity activity = withSticker();
		activity.findViewById(R.id.btnShare).performClick();
		// The chooser is started for a result with request code 6, so its return comes back to
		// this activity.
		IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
		assertEquals(6, chooser.requestCode);
		Intent send = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/jpeg", send.getType());
		Uri stream = Uri.fromFile(new File(Utils.mOriginalPhotoPath));
		assertEquals(stream, send.getParcelableExtra(Intent.EXTRA_STREAM));
		// Android moves the stream into the clip data too, readable by the chosen app.
		assertEquals(stream, send.getClipData().getItemAt(0).getUri());
		// The 640 x 480 photo is now the square composite; sharing adds nothing to the gallery.
		assertSquareJpeg(Utils.mOriginalPhotoPath);
		assertTrue(Host.Media.inserted.isEmpty());
		assertNull(ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void homeAndBackWithUnsavedEditsAskYesSavesNoCloses() throws Exception {
		for (boolean home : new boolean[] { false, true }) {
			// Each pass uses a fresh screen and folder. The single-insert assertions in both
			// passes rely on each start beginning with no recorded inserts.
			MirrorCameraActivity activity = placeSticker(Host.startWithPhoto(tmp.newFolder()));
			AlertDialog ask = leave(activity, home);
			assertEquals("Do you want to save photo before exit collage?", shadowOf(ask).getMessage());
			// The positive button saves as Save does, opens the album, and leaves the activity
			// running.
			ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			Host.settle();
			assertEquals("Save successful", ShadowToast.getTextOfLatestToast());
			String saved = Host.Media.inserted.get(0).getAsString(MediaStore.Images.Media.DATA);
			assertSquareJpeg(saved);
			assertEquals(AlbumActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
			assertFalse(activity.isFinishing());
			// Another sticker is a new unsaved edit: No closes without saving.
			placeSticker(activity);
			// The negative button finishes without saving, so the insert count stays at one.
			leave(activity, home).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
			Host.settle();
			assertTrue(activity.isFinishing());
			assertEquals(1, Host.Media.inserted.size());
		}
	}

	private static void press(MirrorCameraActivity activity, boolean home) {
		if (home) {
			activity.findViewById(R.id.btnHome).performClick();
		} else {
			activity.onBackPressed();
		}
	}

	/** Home or Back with unsaved edits: the activity stays, asking. */
	private static AlertDialog leave(MirrorCameraActivity activity, boolean home) {
		press(activity, home);
		assertFalse(activity.isFinishing());
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	@Test
	public void homeAndBackWithoutEditsCloseAtOnce() throws Exception {
		for (boolean home : new boolean[] { false, true }) {
			MirrorCameraActivity activity = Host.startWithPhoto(tmp.newFolder());
			// Counting shown dialogs before the press lets the later equality prove that no dialog
			// appeared on the way out.
			int dialogs = ShadowDialog.getShownDialogs().size();
			press(activity, home);
			assertTrue(activity.isFinishing());
			assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
		}
	}

	@Test
	public void saveAndShareThatCannotWriteSayTheyFailed() throws Exception {
		MirrorCameraActivity activity = withSticker();
		// plain is an ordinary file, so no directory can be made beneath it and any write under
		// that path fails.
		File plain = tmp.newFile("plain");
		Utils.targetPath = new File(plain, "album").getPath();
		// Clearing the activities started during setup means the null check below sees only what
		// Save started.
		shadowOf(activity).clearNextStartedActivities();
		activity.findViewById(R.id.btnSave).performClick();
		Host.settle();
		assertEquals("Couldn't save photo, error", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertTrue(Host.Media.inserted.isEmpty());
		// Pointing the working path beneath the same file makes Share's write fail too, so no
		// chooser is started.
		Utils.mOriginalPhotoPath = new File(plain, "tempphoto.jpg").getPath();
		activity.findViewById(R.id.btnShare).performClick();
		assertEquals("Couldn't share photo, error", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
	}
}
