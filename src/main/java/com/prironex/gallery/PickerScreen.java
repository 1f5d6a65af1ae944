/*
 * Stands between a caller and the system image chooser. onCreate starts a GET_CONTENT request for
 * images, allowing several when MediaPathResolver.multiSelect is set. onActivityResult turns the
 * chosen Uris into file paths and finishes with them, while a cancelled answer, or one with no
 * data, finishes with RESULT_CANCELED.
 */
package com.prironex.gallery;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.util.ArrayList;

/**
 * Picks photos through the phone's gallery and hands their file paths back in the "pathlist"
 * extra; several when MediaPathResolver.multiSelect is set, else one.
 */
public class PickerScreen extends Activity {

	private final int galleryRequestCode = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, MediaPathResolver.multiSelect);
		startActivityForResult(intent, galleryRequestCode);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK || data == null) {
			setResult(RESULT_CANCELED);
			finish();
			return;
		}
		ArrayList<Uri> uris = new ArrayList<Uri>();
		ClipData clip = data.getClipData();
		// Several picks arrive as ClipData, while a single pick may come only through getData, so
		// both are read.
		if (clip != null) {
			for (int i = 0; i < clip.getItemCount(); i++) {
				uris.add(clip.getItemAt(i).getUri());
			}
		} else if (data.getData() != null) {
			uris.add(data.getData());
		}
		ArrayList<String> paths = new ArrayList<String>();
		for (Uri uri : uris) {
			String path = MediaPathResolver.getPath(this, uri);
			// Uris with no resolvable path are dropped, so the result can hold fewer paths than
			// photos picked, even none, and still carry RESULT_OK.
			if (path != null) {
				paths.add(path);
			}
		}
		setResult(RESULT_OK, new Intent().putExtra("pathlist", paths.toArray(new String[0])));
		finish();
	}
}
