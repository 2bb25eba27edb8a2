/*
 * Lists the .jpg files in Utils.targetPath, sorts them newest first and shows them as square
 * thumbnails, 100dp per side, in a grid. The list is filled and sorted once in onCreate, and the
 * adapter only reads it, so it does not change while the grid is shown.
 */
package com.brasaza.mirrorcameraeffects;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.brasaza.mirrorcameraeffects.bitmap.BitmapLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * The album: the photos saved in Utils.targetPath, newest first, as thumbnails.
 */
public class AlbumActivity extends Activity {

	private final ArrayList<File> photos = new ArrayList<File>();
	private int sizeThumb;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_album);
		sizeThumb = Utils.convertDpToPixel(100, this);
		// listFiles gives null when the folder does not exist, which leaves the album empty. The
		// suffix test is case-sensitive, so a name ending in .JPG is skipped.
		File[] files = new File(Utils.targetPath).listFiles();
		if (files != null) {
			for (File f : files) {
				if (f.getName().endsWith(".jpg")) {
					photos.add(f);
				}
			}
		}
		// Newest first; a photo's name is its save time, which breaks a tie.
		Collections.sort(photos, new Comparator<File>() {
			@Override
			public int compare(File a, File b) {
				int c = Long.compare(b.lastModified(), a.lastModified());
				return c != 0 ? c : b.getName().compareTo(a.getName());
			}
		});
		GridView grid = findViewById(R.id.gridalbum);
		grid.setAdapter(new BaseAdapter() {
			public int getCount() {
				return photos.size();
			}

			public Object getItem(int position) {
				return photos.get(position);
			}

			public long getItemId(int position) {
				return position;
			}

			public View getView(int position, View convertView, ViewGroup parent) {
				ImageView imageView = new ImageView(AlbumActivity.this);
				imageView.setLayoutParams(new AbsListView.LayoutParams(sizeThumb, sizeThumb));
				imageView.setScaleType(ScaleType.CENTER_CROP);
				// For a 4000×3000 photo and a 300 px thumbnail, sampling stops at 8, giving
				// 500×375, the last power of two that keeps both sides at 300 or more. CENTER_CROP
				// then fills the square. A file that is not an image decodes to null and leaves
				// the cell empty.
				imageView.setImageBitmap(BitmapLoader.load(AlbumActivity.this, new int[] { sizeThumb, sizeThumb }, photos.get(position).getAbsolutePath()));
				return imageView;
			}
		});
	}
}
