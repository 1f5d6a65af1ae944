/*
 * Lists the backgrounds from Photo_Paste_Screen.loadBackgrounds as a column of tappable 300 x 300
 * images. A tap records the background's index, switches PickerScreen to multiple selection and
 * starts it for a result. onActivityResult checks that enough paths came back, then forwards them
 * to Photo_Paste_Screen together with the index and the background's geometry strings.
 */
package com.prironex.flowerphotoframes.bglist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.androidappstudio.flowerphotoframes.R;
import com.prironex.flowerphotoframes.InterstitialAdManager;
import com.prironex.flowerphotoframes.Photo_Paste_Screen;
import com.prironex.flowerphotoframes.utility.ImageUtils;
import com.prironex.gallery.MediaPathResolver;
import com.prironex.gallery.PickerScreen;

import java.util.ArrayList;

/**
 * The launcher: one thumbnail per background of dual_frames.txt. A tap picks one photo per frame
 * of that background and opens Photo_Paste_Screen with them.
 */
public class ScreenBackgrounds extends Activity implements View.OnClickListener {

	/**
	 * Tags the picker request so that onActivityResult ignores any other result.
	 */
	private final int pickRequestCode = 1030;
	private ArrayList<BackgroundItem> backgrounds;
	private int selectedIndex;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_backgrounds);
		new InterstitialAdManager(this).loadAd();

		backgrounds = Photo_Paste_Screen.loadBackgrounds(this);
		LinearLayout list = (LinearLayout) findViewById(R.id.bg_list);
		for (int i = 0; i < backgrounds.size(); i++) {
			ImageView imageView = new ImageView(this);
			imageView.setLayoutParams(new LinearLayout.LayoutParams(300, 300));
			imageView.setPadding(0, 20, 0, 20);
			// frameIds must have an entry for each loaded background, in the same order, or this
			// index goes out of bounds.
			imageView.setImageResource(ImageUtils.frameIds[i]);
			// The view's id is the background's index, which onClick reads back.
			imageView.setId(i);
			imageView.setOnClickListener(this);
			list.addView(imageView);
		}
	}

	@Override
	public void onClick(View view) {
		selectedIndex = view.getId();
		// This is a static flag that PickerScreen reads when it starts, so it has to be set before
		// the Intent goes out.
		MediaPathResolver.multiSelect = true;
		startActivityForResult(new Intent(this, PickerScreen.class), pickRequestCode);
	}

	/**
	 * Photo_Paste_Screen reads one path per frame, so fewer photos than frames open nothing.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode != pickRequestCode || resultCode != RESULT_OK || data == null) {
			return;
		}
		BackgroundItem item = backgrounds.get(selectedIndex);
		String[] pathList = data.getStringArrayExtra("pathlist");
		// The frame count is the number of pieces xyaxis splits into at each 'b': a value with one
		// 'b' gives two frames. split drops any trailing empty pieces.
		int frameCount = item.getXyAxis().trim().split("b").length;
		if (pathList == null || pathList.length < frameCount) {
			Toast.makeText(this, "Please select " + frameCount + " photos", Toast.LENGTH_SHORT).show();
			return;
		}
		Intent intent = new Intent(this, Photo_Paste_Screen.class);
		intent.putExtra("pathlist", pathList);
		intent.putExtra("index", selectedIndex);
		intent.putExtra("bgsize", item.getBgSize());
		intent.putExtra("xyaxis", item.getXyAxis());
		intent.putExtra("pathdata", item.getPathData());
		startActivity(intent);
	}
}
