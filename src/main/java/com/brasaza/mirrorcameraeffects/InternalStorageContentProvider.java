/*
 * Serves one private file, tempphoto.jpg in the app's files folder, for any URI opened on this
 * provider. openFile is the only real operation; query, insert, delete and update do nothing.
 */
package com.brasaza.mirrorcameraeffects;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Lets the camera app write the working photo, getFilesDir()/tempphoto.jpg, when external storage
 * is not mounted and other apps cannot reach that file.
 */
public class InternalStorageContentProvider extends ContentProvider {

	public static final Uri CONTENT_URI = Uri.parse("content://com.brasaza.mirrorcameraeffects.provider/tempphoto.jpg");

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		// The uri is not read, so every URI leads to the same file.
		File file = new File(getContext().getFilesDir(), "tempphoto.jpg");
		// Any mode containing w, such as w, rw or wt, opens the file read-write, creating it and
		// truncating it so a shorter new photo leaves no old bytes behind. Any other mode opens it
		// read-only, and a missing file then throws FileNotFoundException.
		int flags = mode.contains("w")
				? ParcelFileDescriptor.MODE_READ_WRITE | ParcelFileDescriptor.MODE_CREATE | ParcelFileDescriptor.MODE_TRUNCATE
				: ParcelFileDescriptor.MODE_READ_ONLY;
		return ParcelFileDescriptor.open(file, flags);
	}

	@Override
	public String getType(Uri uri) {
		return "image/jpeg";
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
