/*
 * Runs the camera screen once under Robolectric with native graphics, fires the preview's surface
 * callbacks and runs the queued messages. Then it prints the visible view tree and saves a PNG of
 * the window. The window's decor view is drawn into an ARGB bitmap of its own size, so the file
 * shows what the screen holds at that moment. At the end the activity is paused, stopped and
 * destroyed, which releases the camera and microphone through onPause.
 */
package com.draratro.bestselfie;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The app's start under Robolectric, its host here: mvn test -Dtest=StartApp. It shows the camera
 * screen, prints what it holds and writes it to target/screen.png. It is the start, not a test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPreviewSurface.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
	@Test
	public void start() throws Exception {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		ShadowPreviewSurface.showSurface(controller.get());
		// Runs the work posted so far, such as sound levels already queued, so the views show it
		// before printing.
		shadowOf(Looper.getMainLooper()).idle();
		
		View screen = controller.get().getWindow().getDecorView();
		print(screen, "");
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		try(FileOutputStream out = new FileOutputStream("target/screen.png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		controller.pause().stop().destroy();
	}
	
	private static void print(View view, String indent) {
		// Invisible views are left out along with their whole subtrees.
		if(view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Sizes come from the last layout; a view never laid out prints 0x0.
		String line = indent + view.getClass().getSimpleName() + " " + view.getWidth() + "x" + view.getHeight();
		if(view instanceof TextView) {
			line += " text \"" + ((TextView) view).getText() + "\"";
		}
		if(view instanceof ProgressBar) {
			line += " progress " + ((ProgressBar) view).getProgress() + " of " + ((ProgressBar) view).getMax();
		}
		System.out.println(line);
		if(view instanceof ViewGroup) {
			// Each nesting level adds two spaces of indent.
			for(int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
