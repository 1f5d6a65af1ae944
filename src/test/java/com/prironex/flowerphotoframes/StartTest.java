package com.prironex.flowerphotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.androidappstudio.flowerphotoframes.R;
import com.prironex.flowerphotoframes.bglist.ScreenBackgrounds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppRun {

	@Test
	public void launcherShowsOneThumbnailPerBackground() throws Exception {
		ScreenBackgrounds launcher = Robolectric.buildActivity(ScreenBackgrounds.class).setup().get();
		LinearLayout list = (LinearLayout) launcher.findViewById(R.id.bg_list);
		assertEquals(3, list.getChildCount());
		Shots.shot(launcher, "launcher");
	}

	@Test
	public void photosLandInBothFrames() throws Exception {
		Photo_Paste_Screen screen = pasteScreen(0);
		Bitmap saved = screen.customView.getsavebitmap();
		assertColor(Color.RED, saved, 100, 160);
		assertColor(Color.BLUE, saved, 260, 480);
		Shots.shot(screen, "paste");
	}
}
