/*
 * Base for tests that drive the app through its screens in Robolectric. setUpHost registers
 * MediaStoreProvider for the media authority, makes AsyncTasks run inline and clears
 * FileProvider's cached roots. The static helpers then add photos to the gallery, start each
 * activity the previous one asked for, answer PickerScreen's gallery request, and send taps to the
 * paste screen's CustomView at background pixel positions. pasteScreen chains these steps from the
 * launcher to a ready Photo_Paste_Screen.
 */
package com.prironex.flowerphotoframes;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.FileProvider;

import com.androidappstudio.flowerphotoframes.R;
import com.prironex.flowerphotoframes.bglist.ScreenBackgrounds;
import com.prironex.gallery.PickerScreen;

import host.MediaStoreProvider;

import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Runs the app as a user would: the launcher, a background, photos from the MediaStore stand-in
 * through PickerScreen, then the paste screen.
 */
public abstract class AppRun {

	@Before
	public void setUpHost() throws Exception {
		// Both MediaStore.Images.Media.insertImage and the path lookup in PickerScreen go through
		// this provider.
		Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
		// AsyncTask background work runs at once on the calling thread, so no task waits on
		// another thread.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// As on a phone, the public folders such as Pictures lie in the external storage.
		ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
		// FileProvider keeps its folders for the process, and each test has new ones.
		Field roots = FileProvider.class.getDeclaredField("sCache");
		roots.setAccessible(true);
		((Map<?, ?>) roots.get(null)).clear();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A photo of one colour in the phone's gallery, as a content Uri. */
	static Uri galleryPhoto(int color) {
		Bitmap bitmap = Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		return Uri.parse(MediaStore.Images.Media.insertImage(
				RuntimeEnvironment.getApplication().getContentResolver(), bitmap, "photo", null));
	}

	/** Starts the activity that the caller just started, as the system would. */
	static <T extends Activity> T next(Activity caller, Class<T> type) {
		Intent intent = shadowOf(caller).getNextStartedActivity();
		ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
		idle();
		return controller.get();
	}

	/** Hands the picker of caller the gallery's answer and hands the picker's result back. */
	static void pick(Activity caller, Uri... photos) {
		// peek leaves the request queued for next() below; the Intent is kept so the result goes
		// back to this same request.
		Intent pickerIntent = shadowOf(caller).peekNextStartedActivityForResult().intent;
		PickerScreen picker = next(caller, PickerScreen.class);
		Intent gallery = new Intent();
		// photos needs at least one Uri. All of them go into one ClipData, as a multi-select
		// gallery returns them, so PickerScreen takes its ClipData branch.
		ClipData clip = ClipData.newRawUri("photos", photos[0]);
		for (int i = 1; i < photos.length; i++) {
			clip.addItem(new ClipData.Item(photos[i]));
		}
		gallery.setClipData(clip);
		// The picker's pending start is its GET_CONTENT request; answering it with RESULT_OK makes
		// PickerScreen resolve the paths and finish.
		shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivity(), Activity.RESULT_OK,
				gallery);
		shadowOf(caller).receiveResult(pickerIntent, shadowOf(picker).getResultCode(),
				shadowOf(picker).getResultIntent());
		idle();
	}

	/** From the app's start: background index with a red and a blue photo. */
	static Photo_Paste_Screen pasteScreen(int index) {
		ScreenBackgrounds launcher = Robolectric.buildActivity(ScreenBackgrounds.class).setup().get();
		((LinearLayout) launcher.findViewById(R.id.bg_list)).getChildAt(index).performClick();
		// Two photos pass the check in ScreenBackgrounds only for a background with at most two
		// frames.
		pick(launcher, galleryPhoto(Color.RED), galleryPhoto(Color.BLUE));
		return next(launcher, Photo_Paste_Screen.class);
	}

	/** The colour at (x, y) is expected, within what JPEG keeps of it. */
	static void assertColor(int expected, Bitmap bitmap, int x, int y) {
		int actual = bitmap.getPixel(x, y);
		// Each colour channel may differ from the expected one by up to 15; alpha is not compared,
		// and the failure message is the actual pixel in hex.
		assertTrue(Integer.toHexString(actual), Math.abs(Color.red(actual) - Color.red(expected)) < 16
				&& Math.abs(Color.green(actual) - Color.green(expected)) < 16
				&& Math.abs(Color.blue(actual) - Color.blue(expected)) < 16);
	}

	/** A tap at the background's pixel (x, y), at time ms. */
	static void tap(Photo_Paste_Screen screen, float x, float y, long ms) {
		touch(screen, MotionEvent.ACTION_DOWN, x, y, ms);
		touch(screen, MotionEvent.ACTION_UP, x, y, ms + 10);
	}

	static void touch(Photo_Paste_Screen screen, int action, float x, float y, long ms) {
		float[] point = toView(screen, x, y);
		// Times are offsets from now, so the spacing between the ms values is the spacing
		// CustomView sees when it checks for a double tap.
		long time = SystemClock.uptimeMillis() + ms;
		MotionEvent event = MotionEvent.obtain(time, time, action, point[0], point[1], 0);
		screen.customView.dispatchTouchEvent(event);
		event.recycle();
	}

	/** Where the background's pixel (x, y) is on the canvas view: scaled to fit, centred. */
	static float[] toView(Photo_Paste_Screen screen, float x, float y) {
		View view = screen.customView;
		// getsavebitmap is used only for its size, which is the background's size; the arithmetic
		// mirrors CustomView.toView.
		Bitmap bg = screen.customView.getsavebitmap();
		float scale = Math.min((float) view.getWidth() / bg.getWidth(),
				(float) view.getHeight() / bg.getHeight());
		// Example: a 1080 x 1000 view and a 540 x 400 background give scale 2 and offsets 0 and
		// 100, so pixel (10, 10) lands at (20, 120).
		return new float[] { (view.getWidth() - bg.getWidth() * scale) / 2 + x * scale,
				(view.getHeight() - bg.getHeight() * scale) / 2 + y * scale };
	}
}
