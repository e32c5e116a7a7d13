package com.zalnono.mbasoundboard;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: Robolectric, the app's host here, starts MainActivity as a launcher would, and what
 * the window shows is written to target/screen.png. Left out of the default test run; run it with
 * mvn -B test -Dtest=ScreenLauncher.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenLauncher {
	@Test
	public void start() throws Exception {
		// The decor view's size comes from the layout pass in setup, so it is measured before the
		// bitmap is made.
		Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		View screen = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		// Drawing gives real pixels only because of the NATIVE graphics mode on the class.
		screen.draw(new Canvas(bitmap));

		// The path is relative to the working directory, and its target folder must already exist.
		File file = new File("target/screen.png");
		try (OutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// Printed so the run output shows where the image was written.
		System.out.println(file.getAbsolutePath());
	}
}
