/*
 * Tests TextOnPhoto, the text editor that the paste screen's ontext opens. The editor previews the
 * typed text in previewText with the chosen font, style and background colour. onSave writes it as
 * a PNG and returns the path as "text_path" with RESULT_OK. Blank input is refused with a toast,
 * and back returns RESULT_CANCELED. Handed back to the paste screen, the PNG becomes a third
 * placed object.
 */
package com.prironex.flowerphotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;

import com.androidappstudio.flowerphotoframes.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TextTest extends AppRun {

	private static TextOnPhoto openText(Photo_Paste_Screen screen) {
		screen.ontext(null);
		return next(screen, TextOnPhoto.class);
	}

	@Test
	public void typedTextOnItsBackgroundComesBackOntoThePicture() {
		Photo_Paste_Screen screen = pasteScreen(0);
		TextOnPhoto text = openText(screen);
		text.textInput.setText("Roses");
		// previewText must follow the input as soon as setText runs, with no idle in between.
		assertEquals("Roses", text.previewText.getText().toString());
		LinearLayout fonts = (LinearLayout) text.findViewById(R.id.mygallery);
		// One font tile per file in /system/fonts on the machine running the test, so the count is
		// compared with that folder, not a fixed number.
		assertEquals(new File("/system/fonts").list().length, fonts.getChildCount());
		fonts.getChildAt(0).performClick();
		text.findViewById(R.id.tv_bold).performClick();
		text.findViewById(R.id.tv_bgcolor).performClick();
		// OK without moving the hue keeps the picker's initial colour as the text background.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		text.onSave(null);
		idle();
		assertEquals(Activity.RESULT_OK, shadowOf(text).getResultCode());
		String path = shadowOf(text).getResultIntent().getStringExtra("text_path");
		assertTrue(path.endsWith(".png"));
		shadowOf(screen).receiveResult(new Intent(screen, TextOnPhoto.class), Activity.RESULT_OK,
				shadowOf(text).getResultIntent());
		assertEquals(3, screen.customView.getAllOtherObjectSize());
		// White at (180,320) must come from the placed text image, not the 0xFFF080A0 background.
		assertColor(Color.WHITE, screen.customView.getsavebitmap(), 180, 320);
	}

	@Test
	public void whitespaceIsRefusedAndBackCancels() {
		TextOnPhoto text = openText(pasteScreen(0));
		// Three spaces count as nothing written, so onSave must toast and keep the editor open.
		text.textInput.setText("   ");
		text.onSave(null);
		idle();
		assertEquals("Please write something!", ShadowToast.getTextOfLatestToast());
		assertFalse(text.isFinishing());
		text.onBack(null);
		assertEquals(Activity.RESULT_CANCELED, shadowOf(text).getResultCode());
		assertTrue(text.isFinishing());
	}

	@Test
	public void strikeDropsUnderlineAndPanelsOpenOneAtATime() {
		TextOnPhoto text = openText(pasteScreen(0));
		text.findViewById(R.id.tv_underline).performClick();
		assertTrue((text.previewText.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
		text.findViewById(R.id.tv_strike).performClick();
		// An exact match: strike must leave STRIKE_THRU_TEXT_FLAG alone in the flags, dropping
		// underline and every other flag.
		assertEquals(Paint.STRIKE_THRU_TEXT_FLAG, text.previewText.getPaintFlags());
		text.findViewById(R.id.tv_font).performClick();
		assertEquals(View.VISIBLE, text.findViewById(R.id.mygallery).getVisibility());
		text.findViewById(R.id.tv_style).performClick();
		assertEquals(View.VISIBLE, text.findViewById(R.id.layout_styles).getVisibility());
		// Opening the style panel must hide the font gallery, so only one panel shows at a time.
		assertEquals(View.GONE, text.findViewById(R.id.mygallery).getVisibility());
	}
}
