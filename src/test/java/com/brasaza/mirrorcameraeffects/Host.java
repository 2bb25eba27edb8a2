package com.brasaza.mirrorcameraeffects;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The host's part, as Android plays it: storage, the photo apps, starting the activity and letting
 * its tasks run. Used by the start (Launch) and the tests.
 */
public class Host {

	/**
	 * Starts the edit screen as Android would, with external storage mounted or not; a mounted one
	 * has the Pictures folder a device has. As on a device, data that is no image decodes to nothing.
	 */
	static MirrorCameraActivity start(boolean mounted) throws InterruptedException {
		ShadowBitmapFactory.setAllowInvalidImageData(false);
		ShadowEnvironment.setExternalStorageState(mounted ? Environment.MEDIA_MOUNTED : Environment.MEDIA_UNMOUNTED);
		new File(Environment.getExternalStorageDirectory(), "Pictures").mkdirs();
		Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
		// AsyncTasks still run one at a time on a worker thread, counted so settle() can wait for them.
		AsyncTask.setDefaultExecutor(new Executor() {
			@Override
			public void execute(final Runnable task) {
				tasks.incrementAndGet();
				AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
					@Override
					public void run() {
						try {
							task.run();
						} finally {
							tasks.decrementAndGet();
						}
					}
				});
			}
		});
		MirrorCameraActivity activity = Robolectric.buildActivity(MirrorCameraActivity.class).setup().get();
		settle();
		return activity;
	}

	/** The gallery app's part: the photo dialog's gallery item, answered with that file. */
	static void pickFromGallery(MirrorCameraActivity activity, File photo) throws InterruptedException {
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
		Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		settle();
	}

	/** A 640 x 480 JPEG photo, left half red and right half blue. */
	static File photo(File file) throws IOException {
		Bitmap bm = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
		int[] px = new int[640 * 480];
		for (int i = 0; i < px.length; i++) {
			px[i] = i % 640 < 320 ? Color.RED : Color.BLUE;
		}
		bm.setPixels(px, 0, 640, 0, 0, 640, 480);
		FileOutputStream out = new FileOutputStream(file);
		bm.compress(Bitmap.CompressFormat.JPEG, 100, out);
		out.close();
		return file;
	}

	/** Started, with a photo picked from the gallery and its first mirror made. */
	static MirrorCameraActivity startWithPhoto(File dir) throws Exception {
		MirrorCameraActivity activity = start(true);
		pickFromGallery(activity, photo(new File(dir, "photo.jpg")));
		return activity;
	}

	/**
	 * The device's media store, as far as the app meets it: Android hands a camera a file:// output
	 * of an old app as a scanned content Uri of that file, and saved photos are inserted.
	 */
	public static class Media extends ContentProvider {
		static final ArrayList<String> files = new ArrayList<String>();
		static final ArrayList<ContentValues> inserted = new ArrayList<ContentValues>();

		@Override
		public boolean onCreate() {
			files.clear();
			inserted.clear();
			return true;
		}

		/** Scanning a file: its content Uri. */
		@Override
		public Bundle call(String method, String path, Bundle extras) {
			files.add(path);
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/" + (files.size() - 1)));
			return out;
		}

		@Override
		public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
			File file = new File(files.get(Integer.parseInt(uri.getLastPathSegment())));
			return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			inserted.add(values);
			return Uri.withAppendedPath(uri, String.valueOf(inserted.size()));
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			return null;
		}

		@Override
		public String getType(Uri uri) {
			return "image/jpeg";
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}
	}

	/** AsyncTasks given to the default executor and not yet finished. */
	private static final AtomicInteger tasks = new AtomicInteger();

	/** Runs the main looper until every AsyncTask has finished and nothing is left to do. */
	static void settle() throws InterruptedException {
		for (int i = 0; i < 1000; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (tasks.get() == 0) {
				// A finished task has posted its onPostExecute.
				shadowOf(Looper.getMainLooper()).idle();
				if (tasks.get() == 0) {
					return;
				}
			}
			Thread.sleep(10);
		}
		throw new AssertionError("background tasks did not finish");
	}
}
