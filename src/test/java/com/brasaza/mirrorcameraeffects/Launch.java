package com.brasaza.mirrorcameraeffects;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Not a test: the README's start. It starts MirrorCameraActivity under Robolectric as Android
 * would, plays the gallery app's part with the photo given as -Dphoto=..., lets the activity's
 * tasks finish, writes the window to target/screen.png and prints that path and the last toast shown.
 * The screen is a phone's (720 x 1280 px), not Robolectric's default 320 x 470.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launch {

	@Test
	public void start() throws Exception {
		MirrorCameraActivity activity = Host.start(true);
		String photo = System.getProperty("photo");
		if (photo != null && !photo.isEmpty()) {
			Host.pickFromGallery(activity, new File(photo));
		}
		View root = activity.getWindow().getDecorView();
		Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(screen));
		File out = new File("target/screen.png").getAbsoluteFile();
		FileOutputStream fo = new FileOutputStream(out);
		screen.compress(Bitmap.CompressFormat.PNG, 100, fo);
		fo.close();
		System.out.println("Screen: " + out);
		if (ShadowToast.shownToastCount() > 0) {
			System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
		}
	}
}
