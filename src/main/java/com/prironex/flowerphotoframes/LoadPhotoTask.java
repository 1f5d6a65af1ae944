/*
 * Replaces the photo in one frame slot. The file is decoded in the background; on success the
 * current item is removed, the path is recorded, the slot is prepared from the frame's size and
 * shape, and loadFrame places the photo. The slot index comes from the EffectHolder in
 * screen.effectHolder, so that field must point at the slot being edited before execution. A
 * failed decode finishes the screen.
 */
package com.prironex.flowerphotoframes;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.prironex.flowerphotoframes.utility.EffectHolder;
import com.prironex.flowerphotoframes.utility.ImageUtils;

class LoadPhotoTask extends AsyncTask<String, Void, Bitmap> {
	final String filePath;
	final Photo_Paste_Screen screen;
	ProgressDialog progressDialog;

	LoadPhotoTask(final Photo_Paste_Screen screen, final String filePath) {
		this.screen = screen;
		this.filePath = filePath;
	}

	/**
	 * params[0] is what gets decoded, while filePath is what gets stored, so callers pass the same
	 * path to both. Any decode exception yields null.
	 */
	protected Bitmap loadBitmap(final String... params) {
		Bitmap bitmap;
		try {
			bitmap = ImageUtils.decodeFile(params[0], this.screen.screenWidth, this.screen.screenHeight);
		} catch (Exception e) {
			e.printStackTrace();
			bitmap = null;
		}
		return bitmap;
	}

	protected void onPhotoLoaded(final Bitmap bitmap) {
		if (this.progressDialog != null && this.progressDialog.isShowing()) {
			this.progressDialog.dismiss();
		}
		if (bitmap != null) {
			// The index is read from the held item before that item is removed from the canvas
			// view.
			final int index = ((EffectHolder) this.screen.effectHolder)
					.getIndex();
			this.screen.customView.removeItem(this.screen.effectHolder);
			// pathList keeps one file path per slot index, and the entry for the edited slot is
			// overwritten here.
			this.screen.pathList[index] = this.filePath;
			this.screen.customView.prepareSlot(this.screen.frames.get(index).getSize().x,
					this.screen.frames.get(index).getSize().y,
					this.screen.frames.get(index).getShape());
			// loadFrame is given the stored path, not the decoded bitmap, so this decode only
			// checks that the file can be loaded.
			this.screen.loadFrame(this.filePath, index);
		} else {
			this.screen.finish();
		}
	}

	@Override
	protected void onPreExecute() {
		// The dialog cannot be cancelled, so the user waits until onPhotoLoaded dismisses it.
		this.progressDialog = new ProgressDialog(this.screen);
		this.progressDialog.setMessage("Loading Image...");
		this.progressDialog.setCancelable(false);
		this.progressDialog.show();
	}

	@Override
	protected Bitmap doInBackground(final String... params) {
		return this.loadBitmap(params);
	}

	@Override
	protected void onPostExecute(final Bitmap bitmap) {
		this.onPhotoLoaded(bitmap);
	}
}
