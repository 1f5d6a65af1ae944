/*
 * Follows a save from the paste screen to ScreenSharePhoto and on to the share sheet. onSave must
 * write the picture into Pictures/Flower Photo Frames and start the share screen with the path as
 * "savedpath". That screen then shows the image and shares it through a content URI. A share
 * screen started without a path must close at once.
 */
package com.prironex.flowerphotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;

import com.androidappstudio.flowerphotoframes.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SaveTest extends AppRun {

	@Test
	public void saveWritesThePictureAndShareScreenShowsAndSendsIt() throws Exception {
		Photo_Paste_Screen screen = pasteScreen(0);
		screen.onSave(null);
		idle();
		File folder = new File(Environment.getExternalStoragePublicDirectory(
				Environment.DIRECTORY_PICTURES), "Flower Photo Frames");
		// Only the first file is read, so the folder is expected to hold this one save.
		assertColor(Color.RED, BitmapFactory.decodeFile(folder.listFiles()[0].getPath()), 100, 160);
		ScreenSharePhoto share = next(screen, ScreenSharePhoto.class);
		String path = share.getIntent().getStringExtra("savedpath");
		assertColor(Color.BLUE, BitmapFactory.decodeFile(path), 260, 480);
		Bitmap shown = ((BitmapDrawable) ((ImageView) share.findViewById(R.id.img)).getDrawable()).getBitmap();
		assertEquals(360, shown.getWidth());
		share.onshare(null);
		Intent chooser = shadowOf(share).getNextStartedActivity();
		// onshare starts a chooser, so the ACTION_SEND intent is taken from its EXTRA_INTENT.
		Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, sent.getAction());
		Uri uri = sent.getParcelableExtra(Intent.EXTRA_STREAM);
		assertEquals("content", uri.getScheme());
		// Without FLAG_GRANT_READ_URI_PERMISSION the receiving app could not open the content URI.
		assertTrue((sent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
		assertColor(Color.BLUE, BitmapFactory.decodeStream(
				share.getContentResolver().openInputStream(uri)), 260, 480);
		share.onBack(null);
		assertTrue(share.isFinishing());
	}

	@Test
	public void shareScreenWithoutAPathCloses() {
		assertTrue(Robolectric.buildActivity(ScreenSharePhoto.class).setup().get().isFinishing());
	}
}
