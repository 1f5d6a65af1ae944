/*
 * Saves the composed canvas image and then opens the share screen. Before the work, BitmapSaver is
 * prepared, every canvas object is deselected and a progress dialog is shown. In the background
 * the canvas bitmap is written by BitmapSaver and inserted into the MediaStore. Afterward the
 * MediaStore URI is turned into a file path and passed to ScreenSharePhoto, and an interstitial ad
 * is offered whether or not the save succeeded.
 */
package com.prironex.flowerphotoframes;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.androidappstudio.flowerphotoframes.R;
import com.prironex.flowerphotoframes.utility.BitmapSaver;
import com.prironex.flowerphotoframes.utility.Selectable;
import com.prironex.gallery.MediaPathResolver;

class SaveImageTask extends AsyncTask<Void, Void, Void> {
    final ProgressDialog progressDialog;
    final Photo_Paste_Screen screen;
    
    SaveImageTask(final Photo_Paste_Screen screen, final ProgressDialog progressDialog) {
        this.screen = screen;
        this.progressDialog = progressDialog;
    }
    
    @Override
    protected Void doInBackground(final Void... params) {
        return this.saveImage(params);
    }
    
    @Override
    protected void onPostExecute(final Void result) {
        this.onSaved(result);
    }
    
    @Override
    protected void onPreExecute() {
    	// Runs on the main thread before any background work starts.
    	BitmapSaver.prepare();
        // deselect every object so no selection marks end up in the saved image
        for (int size = this.screen.customView.getAllOtherObjectList().size(), i = 0; i < size; ++i) {
            ((Selectable)this.screen.customView.getAllOtherObjectList().get(i)).setSelected(false);
        }
        this.progressDialog.show();
        super.onPreExecute();
    }
    
    protected Void saveImage(final Void... params) {
        // When getsavebitmap returns null, nothing is written and savedPath is not assigned here.
        if (this.screen.customView.getsavebitmap() != null) {
            // The current time in milliseconds is used as the file name, so saves made at
            // different moments get different names.
            BitmapSaver.save(this.screen.customView.getsavebitmap(), this.screen.customView.getsavebitmap().getWidth(), this.screen.customView.getsavebitmap().getHeight(), "" + System.currentTimeMillis());
            // insertImage returns the new content URI as a string, or null if the insert fails;
            // the image title is the app name.
            this.screen.savedPath = MediaStore.Images.Media.insertImage(this.screen.getContentResolver(), this.screen.customView.getsavebitmap(), this.screen.getString(R.string.app_name), null);
        }
        return null;
    }
    
    protected void onSaved(final Void result) {
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
        // The share screen opens only for a non-empty URI string. It receives the file path
        // resolved from that URI in the "savedpath" extra, not the URI itself.
        if (this.screen.savedPath != null && this.screen.savedPath.length() > 0) {
            this.screen.savedPath = MediaPathResolver.getPath(this.screen, Uri.parse(this.screen.savedPath));
            final Intent intent = new Intent(this.screen, ScreenSharePhoto.class);
            intent.putExtra("savedpath", this.screen.savedPath);
            this.screen.startActivity(intent);
        }
        // The ad is offered on both the success and the failure path.
        this.screen.showAdIfReady();
        super.onPostExecute(result);
    }
}
