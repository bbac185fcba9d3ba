/*
 * Single Robolectric test that boots the app through AppTestBase.startApp and prints the class of
 * the front activity. It then renders that activity's decor view into a bitmap and writes it as a
 * PNG. Native graphics mode lets the drawing produce real pixels.
 */
package mobi.welvoria.apps.android.adage.cdb;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start under Robolectric, its host here (README: the start command): the backend
 * stand-in on a loopback port, the launcher activity, the splash's delay and update check; then
 * it prints the activity in front and saves a picture of its window as target/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestBase {

	@Test
	public void start() throws Exception {
		Activity front = startApp();
		System.out.println("Activity in front: " + front.getClass().getName());
		View window = front.getWindow().getDecorView();
		// The bitmap matches the decor view's laid-out size. A zero width or height would make
		// createBitmap throw.
		Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(picture));
		File file = new File("target/start.png");
		FileOutputStream out = new FileOutputStream(file);
		picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Window saved as " + file.getAbsolutePath());
	}
}
