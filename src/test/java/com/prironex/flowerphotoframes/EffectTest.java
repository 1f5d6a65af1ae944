/*
 * Tests the effects round trip under Robolectric: a double tap on the red photo opens a dialog,
 * its effect button starts PIP_BG_Filter_Activity, and a tile is clicked. Robolectric does not
 * pass results between activities, so handBack must run after onDone or onBackPressed has set the
 * result. Only then does the paste screen's saved picture change.
 */
package com.prironex.flowerphotoframes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.LinearLayout;

import com.androidappstudio.flowerphotoframes.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class EffectTest extends AppRun {

	/** From a double tap on the red photo to the effects screen. */
	private static PIP_BG_Filter_Activity openEffects(Photo_Paste_Screen screen) {
		// The second tap at the same point just after the first is what makes this a double tap.
		tap(screen, 100, 160, 0);
		tap(screen, 100, 160, 100);
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.button_effect).performClick();
		return next(screen, PIP_BG_Filter_Activity.class);
	}

	private static void handBack(Photo_Paste_Screen screen, PIP_BG_Filter_Activity effects) {
		// The request intent only has to match the one the screen started, so that Robolectric can
		// find its request code.
		shadowOf(screen).receiveResult(new Intent(screen, PIP_BG_Filter_Activity.class),
				shadowOf(effects).getResultCode(), shadowOf(effects).getResultIntent());
	}

	@Test
	public void greyTileThenDoneGreysOnlyThatPhoto() {
		Photo_Paste_Screen screen = pasteScreen(0);
		PIP_BG_Filter_Activity effects = openEffects(screen);
		LinearLayout tiles = (LinearLayout) effects.findViewById(R.id.effects_list);
		assertEquals(4, tiles.getChildCount());
		// Id 1 is clicked as the grey tile, so renumbering the tiles breaks this test.
		effects.findViewById(1).performClick();
		idle();
		effects.onDone(null);
		handBack(screen, effects);
		Bitmap saved = screen.customView.getsavebitmap();
		int grey = saved.getPixel(100, 160);
		// Grey means red, green and blue agree within 2, which allows for rounding; for example
		// (76, 77, 75) passes.
		assertEquals(Color.red(grey), Color.green(grey), 2);
		assertEquals(Color.red(grey), Color.blue(grey), 2);
		// The untouched blue photo proves the effect reached only the tapped one.
		assertColor(Color.BLUE, saved, 260, 480);
	}

	@Test
	public void backLeavesThePhotoAsItWas() {
		Photo_Paste_Screen screen = pasteScreen(0);
		PIP_BG_Filter_Activity effects = openEffects(screen);
		effects.findViewById(3).performClick();
		idle();
		effects.onBackPressed();
		handBack(screen, effects);
		// Back after picking effect 3 must throw it away, so the pixel stays exactly red.
		assertColor(Color.RED, screen.customView.getsavebitmap(), 100, 160);
	}
}
