/*
 * Covers the start of the flow. ScreenBackgrounds lists one thumbnail per background, and picking
 * one asks the gallery for as many photos as it has frames. Photo_Paste_Screen then opens with the
 * background index, the frame string "xyaxis" and the photo paths as extras. Too few photos must
 * start nothing, and changeframe must lead back to the list.
 */
package com.prironex.flowerphotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.LinearLayout;

import com.androidappstudio.flowerphotoframes.R;
import com.prironex.flowerphotoframes.bglist.ScreenBackgrounds;
import com.prironex.gallery.MediaPathResolver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppRun {

	@Test
	public void launcherShowsOneThumbnailPerBackground() {
		ScreenBackgrounds launcher = Robolectric.buildActivity(ScreenBackgrounds.class).setup().get();
		LinearLayout list = (LinearLayout) launcher.findViewById(R.id.bg_list);
		// The count follows the number of backgrounds, three here.
		assertEquals(3, list.getChildCount());
	}

	@Test
	public void backgroundAndTwoPhotosGivePasteScreenWithBothInTheirFrames() {
		Photo_Paste_Screen screen = pasteScreen(0);
		Intent intent = screen.getIntent();
		assertEquals(0, intent.getIntExtra("index", -1));
		// The frames come as one string, read here exactly as given; the two paths match
		// background 0's two frames.
		assertEquals("30,60b190,380", intent.getStringExtra("xyaxis"));
		assertEquals(2, intent.getStringArrayExtra("pathlist").length);
		Bitmap saved = screen.customView.getsavebitmap();
		assertColor(Color.RED, saved, 100, 160);
		assertColor(Color.BLUE, saved, 260, 480);
		// Outside the frames the background shows.
		assertColor(0xFFF080A0, saved, 20, 20);
	}

	@Test
	public void fewerPhotosThanFramesOpenNothing() {
		ScreenBackgrounds launcher = Robolectric.buildActivity(ScreenBackgrounds.class).setup().get();
		((LinearLayout) launcher.findViewById(R.id.bg_list)).getChildAt(1).performClick();
		// Background 1 needs two photos, so the gallery opens for several picks; returning only
		// one red photo must show the toast and start nothing.
		assertEquals(true, MediaPathResolver.multiSelect);
		pick(launcher, galleryPhoto(Color.RED));
		assertEquals("Please select 2 photos", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(launcher).getNextStartedActivity());
	}

	@Test
	public void changeframeOpensTheBackgroundList() {
		Photo_Paste_Screen screen = pasteScreen(2);
		// Under Robolectric startActivity records the intent instead of launching it, so the class
		// name is read from the next started activity.
		screen.changeframe(null);
		assertEquals(ScreenBackgrounds.class.getName(),
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}
}
