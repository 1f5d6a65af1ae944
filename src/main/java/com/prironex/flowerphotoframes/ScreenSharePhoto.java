/*
 * Displays the saved photo whose file path comes in the "savedpath" extra and lets the user share
 * it. The screen closes if the path is missing or the image can't be loaded. An interstitial ad is
 * loaded at start and shown on leaving if it is ready.
 */
package com.prironex.flowerphotoframes;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.androidappstudio.flowerphotoframes.R;
import com.prironex.flowerphotoframes.utility.ImageUtils;

import java.io.File;

public class ScreenSharePhoto extends Activity {

	private String savedPath;
	private ImageView photoView;
	private InterstitialAdManager adHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.screen_share_photo);

		adHelper = new InterstitialAdManager(this);
		adHelper.loadAd();

		photoView = (ImageView) findViewById(R.id.img);
		savedPath = getIntent().getStringExtra("savedpath");

		// Without a path or a decodable image there is nothing to show, so the screen closes.
		if (savedPath != null) {
			Bitmap b = ImageUtils.loadBitmap(savedPath);
			if (b != null) {
				photoView.setImageBitmap(b);
			} else {
				finish();
			}
		} else {
			finish();
		}

		Toast.makeText(this, "Photo saved to gallery.", Toast.LENGTH_LONG)
				.show();
	}

	@Override
	public void onBackPressed() {

		// super finishes the activity first, then the ad appears if loaded, and the slide-up
		// animation replaces the default transition.
		super.onBackPressed();
		showAd();
		overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);

	}

	private void showAd() {
		if (adHelper.isLoaded()) {
			adHelper.showAd();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	public void onshare(View view) {
		sharePhoto(savedPath);
	}

	public void onBack(View view) {
		onBackPressed();
	}

	/**
	 * Wraps the file in a FileProvider content URI with read permission and offers a chooser. A
	 * null path, or a file outside the provider's configured paths, throws and ends in the toast.
	 */
	private void sharePhoto(String path) {
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("image/*");
		share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
		share.putExtra(Intent.EXTRA_TEXT, getString(R.string.textdata)+" " + getString(R.string.app_name)+" https://play.google.com/store/apps/details?id=" + getPackageName() );

		share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		try {
			share.putExtra(Intent.EXTRA_STREAM,
					FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(path)));
			startActivity(Intent.createChooser(share, "Share photo"));
		} catch (Exception e) {
			Toast.makeText(this, "Could not share the photo.", Toast.LENGTH_LONG).show();
		}
	}

}
