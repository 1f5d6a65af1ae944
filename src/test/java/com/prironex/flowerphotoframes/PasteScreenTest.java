/*
 * Exercises Photo_Paste_Screen through its click handlers, taps and touch events, then reads the
 * result from customView: getsavebitmap gives the picture in background pixels, and
 * getAllOtherObjectSize counts the placed objects, which are the two photos plus one per text.
 * Every test starts from pasteScreen(0), where StartTest shows a red photo at (100,160), a blue
 * one at (260,480) and the 0xFFF080A0 background outside them. Dialogs are reached as
 * Robolectric's latest AlertDialog, and results of started activities are handed back with
 * receiveResult.
 */
package com.prironex.flowerphotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.androidappstudio.flowerphotoframes.R;
import com.prironex.gallery.MediaPathResolver;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PasteScreenTest extends AppRun {

	@Test
	public void changingBackgroundKeepsTwoPhotosInTheNewFrames() {
		Photo_Paste_Screen screen = pasteScreen(0);
		screen.framesClick(null);
		((LinearLayout) screen.findViewById(R.id.mygallery)).getChildAt(1).performClick();
		idle();
		// A count of 2 shows the photos were carried into the new frames, not added again.
		assertEquals(2, screen.customView.getAllOtherObjectSize());
		Bitmap saved = screen.customView.getsavebitmap();
		assertColor(Color.RED, saved, 110, 140);
		assertColor(Color.BLUE, saved, 250, 500);
		// Inside the old rectangle, outside the new diamond.
		assertColor(0xFF9678D2, saved, 35, 65);
	}

	@Test
	public void changePhotoReplacesThePhotoInTheSameFrame() {
		Photo_Paste_Screen screen = pasteScreen(0);
		tap(screen, 100, 160, 0);
		tap(screen, 100, 160, 100);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.findViewById(R.id.button_change_photo).performClick();
		// Change photo must open the gallery for a single pick, unlike the launcher, which sets
		// multiSelect to get two photos.
		assertFalse(MediaPathResolver.multiSelect);
		pick(screen, galleryPhoto(Color.GREEN));
		// Still 2: the green photo takes the red one's place in the same frame instead of being
		// added.
		assertEquals(2, screen.customView.getAllOtherObjectSize());
		Bitmap saved = screen.customView.getsavebitmap();
		assertColor(Color.GREEN, saved, 100, 160);
		assertColor(Color.BLUE, saved, 260, 480);
	}

	@Test
	public void drawingAStrokeInThePickedColourAndUndo() {
		Photo_Paste_Screen screen = pasteScreen(0);
		screen.borderClick(null);
		screen.drawcolor(null);
		// OK on the picker without moving its hue bar keeps the current colour, which the stroke
		// below must show as white.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		// A horizontal stroke from x 200 to 340 at y 300; its midpoint (200 + 340) / 2 = 270 is
		// checked, first for white and after Undo for the background again.
		touch(screen, MotionEvent.ACTION_DOWN, 200, 300, 0);
		touch(screen, MotionEvent.ACTION_MOVE, 340, 300, 10);
		touch(screen, MotionEvent.ACTION_UP, 340, 300, 20);
		assertColor(Color.WHITE, screen.customView.getsavebitmap(), 270, 300);
		screen.Undo(null);
		assertColor(0xFFF080A0, screen.customView.getsavebitmap(), 270, 300);
		screen.blurClick(null);
		// blurClick is expected to close the drawing panel.
		assertFalse(screen.findViewById(R.id.layout_draw).isShown());
	}

	@Test
	public void doubleTapOnTextOffersDeleteAndCancelKeepsIt() throws Exception {
		Photo_Paste_Screen screen = pasteScreen(0);
		screen.ontext(null);
		// A 100 by 40 black PNG in the cache is returned under "text_path", the key TextOnPhoto
		// uses, so the screen places it as text.
		Bitmap text = Bitmap.createBitmap(100, 40, Bitmap.Config.ARGB_8888);
		text.eraseColor(Color.BLACK);
		File file = new File(screen.getCacheDir(), "text.png");
		text.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(file));
		shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().putExtra("text_path", file.getPath()));
		assertColor(Color.BLACK, screen.customView.getsavebitmap(), 180, 320);
		tap(screen, 180, 320, 0);
		tap(screen, 180, 320, 100);
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.button_cancel).performClick();
		// Cancel keeps the text, so three objects remain: two photos and the text.
		assertEquals(3, screen.customView.getAllOtherObjectSize());
		// Later timestamps keep this pair from running on from the first pair; it is read as a
		// fresh double tap.
		tap(screen, 180, 320, 1000);
		tap(screen, 180, 320, 1100);
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.button_remove).performClick();
		// Remove drops the count back to 2, and the background shows again where the text was.
		assertEquals(2, screen.customView.getAllOtherObjectSize());
		assertColor(0xFFF080A0, screen.customView.getsavebitmap(), 180, 320);
	}

	@Test
	public void tapOnEmptyPlaceClearsTheHighlight() {
		Photo_Paste_Screen screen = pasteScreen(0);
		tap(screen, 100, 160, 0);
		// The highlight is read from the drawn view through onScreen, not from getsavebitmap; one
		// tap on the red photo must make (30,160) yellow.
		assertEquals(Color.YELLOW, onScreen(screen, 30, 160));
		// A tap at (300,100), away from both photos, must clear the highlight.
		tap(screen, 300, 100, 1000);
		assertFalse(onScreen(screen, 30, 160) == Color.YELLOW);
	}

	@Test
	public void shareSendsAPngOfThePictureThroughTheAppsProvider() throws Exception {
		Photo_Paste_Screen screen = pasteScreen(0);
		screen.onshare(null);
		Intent sent = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, sent.getAction());
		assertEquals("image/png", sent.getType());
		Uri uri = sent.getParcelableExtra(Intent.EXTRA_STREAM);
		// A content URI rather than a file path lets the receiving app open the PNG; the test
		// reads it back through the resolver.
		assertEquals("content", uri.getScheme());
		assertColor(Color.RED, BitmapFactory.decodeStream(
				screen.getContentResolver().openInputStream(uri)), 100, 160);
	}

	@Test
	public void backAsksAndOnlyYesCloses() {
		Photo_Paste_Screen screen = pasteScreen(0);
		screen.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		// The negative button must leave the screen open; only the positive one finishes it.
		assertFalse(screen.isFinishing());
		screen.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(screen.isFinishing());
	}

	/** The colour the canvas view shows at the background's pixel (x, y). */
	private static int onScreen(Photo_Paste_Screen screen, int x, int y) {
		// Draws customView into a bitmap of the view's own size, then uses toView to map the
		// background pixel to view coordinates, since the view shows the picture scaled; fractions
		// are truncated.
		Bitmap view = Bitmap.createBitmap(screen.customView.getWidth(),
				screen.customView.getHeight(), Bitmap.Config.ARGB_8888);
		screen.customView.draw(new Canvas(view));
		float[] point = toView(screen, x, y);
		return view.getPixel((int) point[0], (int) point[1]);
	}
}
