/*
 * Drives MirrorCameraActivity under Robolectric from launch to a loaded photo. It covers the
 * launch screen, the camera with storage mounted and unmounted, the gallery, a recreated screen, a
 * file that is not an image, and the tools used before any photo. Each test starts the screen
 * through Host and answers the photo dialog by item index. It then feeds a result back with
 * receiveResult and settles pending work before asserting. Most of the tests end with
 * assertMirrorMade, the shared check that a photo became the composite.
 */
package com.brasaza.mirrorcameraeffects;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The start and the photo coming in: camera, provider, gallery. */
@RunWith(RobolectricTestRunner.class)
public class PhotoInTest {

	/**
	 * JUnit makes a fresh temporary folder before each test and deletes it afterwards, so photo
	 * files written here never carry over between tests.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** The composite a new photo gets: the inset image and the full-size grey background. */
	static void assertMirrorMade(MirrorCameraActivity activity) {
		// The inset is the width less a twelfth on each side, with integer division: for a width
		// of 720, 720 / 12 = 60, so the inset is 720 - 120 = 600.
		int inset = Utils.width - 2 * (Utils.width / 12);
		Bitmap shown = ((GPUImageView) activity.findViewById(R.id.gpuimage)).getCurrent();
		assertEquals(inset, shown.getWidth());
		assertEquals(inset, shown.getHeight());
		// The cast throws a ClassCastException unless the save area's background is a bitmap
		// drawable, so the check also proves it was set from a bitmap.
		Bitmap background = ((BitmapDrawable) activity.findViewById(R.id.rlsave).getBackground()).getBitmap();
		assertEquals(Utils.width, background.getWidth());
	}

	@Test
	public void startShowsPlaceholderAdSlotToolBarAndPhotoDialog() throws Exception {
		MirrorCameraActivity activity = Host.start(true);
		// Before any photo the view holds a placeholder 480 pixels wide, not the inset size
		// checked once a photo arrives.
		assertEquals(480, ((GPUImageView) activity.findViewById(R.id.gpuimage)).getCurrent().getWidth());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.hsvcontrol).getVisibility());
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Pick a photo", shadowOf(dialog).getTitle());
		// The two items are the camera at index 0 and the gallery at index 1, the indices the
		// other tests click.
		assertEquals(2, shadowOf(dialog).getItems().length);
		// The ad stand-in serves nothing: no toast, no other screen.
		assertEquals(0, ShadowToast.shownToastCount());
		assertEquals(null, shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void aRecreatedScreenStartsAgainAndTakesAPhoto() throws Exception {
		Host.start(true);
		AlertDialog first = (AlertDialog) ShadowDialog.getLatestDialog();
		// Android recreates the screen with its saved state, as after a rotation.
		MirrorCameraActivity activity = Robolectric.buildActivity(MirrorCameraActivity.class).setup(new Bundle()).get();
		Host.settle();
		// A different dialog object shows the recreated screen opened its own photo dialog.
		assertNotSame(first, ShadowDialog.getLatestDialog());
		Host.pickFromGallery(activity, Host.photo(tmp.newFile("pick.jpg")));
		assertMirrorMade(activity);
	}

	@Test
	public void cameraWritesTheWorkingPhotoWhenStorageIsMounted() throws Exception {
		MirrorCameraActivity activity = Host.start(true);
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
		IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		assertEquals(1, camera.requestCode);
		// The app asks for the working photo under Pictures; Android hands the camera its scanned Uri.
		assertEquals(Utils.mOriginalPhotoPath, Host.Media.files.get(0));
		assertTrue(Utils.mOriginalPhotoPath.contains(File.separator + "Pictures" + File.separator));
		Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// Writing the JPEG bytes to the output Uri plays the camera app's part before the result
		// is delivered.
		OutputStream out = activity.getContentResolver().openOutputStream(output);
		out.write(Files.readAllBytes(Host.photo(tmp.newFile("shot.jpg")).toPath()));
		out.close();
		// The result carries no data Intent, so the photo can only come from the working path the
		// camera wrote.
		shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
		Host.settle();
		assertMirrorMade(activity);
	}

	@Test
	public void cameraWritesThroughTheProviderWhenStorageIsNotMounted() throws Exception {
		MirrorCameraActivity activity = Host.start(false);
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
		IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
		Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// With storage unmounted, the output Uri is the app's own provider instead of a scanned
		// file under Pictures.
		assertEquals(InternalStorageContentProvider.CONTENT_URI, output);
		// The camera app writes through the provider into the app's own files.
		byte[] jpeg = Files.readAllBytes(Host.photo(tmp.newFile("shot.jpg")).toPath());
		OutputStream out = activity.getContentResolver().openOutputStream(output);
		out.write(jpeg);
		out.close();
		File working = new File(activity.getFilesDir(), "tempphoto.jpg");
		assertEquals(working.getAbsolutePath(), Utils.mOriginalPhotoPath);
		// Byte equality proves the provider stored the camera's data unchanged in tempphoto.jpg,
		// the file the working path now names.
		assertArrayEquals(jpeg, Files.readAllBytes(working.toPath()));
		shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
		Host.settle();
		assertMirrorMade(activity);
	}

	@Test
	public void galleryPhotoIsCopiedIntoTheWorkingPhotoAndMirrored() throws Exception {
		MirrorCameraActivity activity = Host.start(true);
		File photo = Host.photo(tmp.newFile("pick.jpg"));
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
		IntentForResult gallery = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
		assertEquals("image/*", gallery.intent.getType());
		assertEquals(3, gallery.requestCode);
		shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		Host.settle();
		// Identical bytes show the picked file is copied as is, not decoded and re-encoded.
		assertArrayEquals(Files.readAllBytes(photo.toPath()), Files.readAllBytes(new File(Utils.mOriginalPhotoPath).toPath()));
		assertMirrorMade(activity);
		assertEquals(null, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aFileThatIsNoImageIsRefused() throws Exception {
		MirrorCameraActivity activity = Host.start(true);
		Bitmap placeholder = ((GPUImageView) activity.findViewById(R.id.gpuimage)).getCurrent();
		File text = tmp.newFile("notes.txt");
		Files.write(text.toPath(), "no image here".getBytes());
		Host.pickFromGallery(activity, text);
		// Text bytes do not decode as an image, and the refusal reuses the too-large message;
		// assertSame checks the view still holds that very placeholder bitmap.
		assertEquals("Couldn't load photo, It's too large.", ShadowToast.getTextOfLatestToast());
		assertSame(placeholder, ((GPUImageView) activity.findViewById(R.id.gpuimage)).getCurrent());
	}

	@Test
	public void everyToolBeforeAPhotoAsksForOne() throws Exception {
		MirrorCameraActivity activity = Host.start(true);
		// tools and toasts are parallel arrays: the i-th button must raise a toast ending with the
		// i-th text.
		int[] tools = { R.id.btnChangeMirror, R.id.btnChangeColor, R.id.btnChangeMulti, R.id.btnLoadEffect,
				R.id.btnLoadStickerCute, R.id.btnLoadStickerCandy, R.id.btnLoadTextSample, R.id.btnLoadTextSample1,
				R.id.btnLoadTextAlpha, R.id.btnLoadTextFont, R.id.btnDelete, R.id.btnSave, R.id.btnShare };
		String[] toasts = { "add color", "add color", "add color", "add effect", "add sticker", "add sticker",
				"add text", "add draw", "add alphabet", "add text", "delete something", "No photo to save", "No photo to share" };
		for (int i = 0; i < tools.length; i++) {
			activity.findViewById(tools[i]).performClick();
			// endsWith allows a common prefix before each text, and passing the toast as the
			// failure message shows what was actually said.
			assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().endsWith(toasts[i]));
		}
		// No tool opened the control panel, since each one stopped at asking for a photo.
		assertEquals(View.GONE, activity.findViewById(R.id.rlcontrol).getVisibility());
	}
}
