/*
 * Runs one effect off the main thread. onPreExecute shows the progress dialog, applyEffect renders
 * in the background, and showResult dismisses the dialog and publishes the bitmap on the main
 * thread. All state is reached through the owning activity held by the listener.
 */
package com.prironex.flowerphotoframes;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;

class ApplyEffectTask extends AsyncTask<Void, Void, Bitmap> {
    final ProgressDialog progressDialog;
    final ApplyEffectClickListener listener;
    final View view;
    
    ApplyEffectTask(final ApplyEffectClickListener listener, final ProgressDialog progressDialog, final View view) {
        this.listener = listener;
        this.progressDialog = progressDialog;
        this.view = view;
    }
    
    @Override
    protected Bitmap doInBackground(final Void... params) {
        return this.applyEffect(params);
    }
    
    @Override
    protected void onPostExecute(final Bitmap bitmap) {
        this.showResult(bitmap);
    }
    
    @Override
    protected void onPreExecute() {
        this.progressDialog.show();
    }
    
    protected Bitmap applyEffect(final Void... params) {
        // The tapped view's id picks the effect, and the source is the static sharedEffectBitmap
        // on Photo_Paste_Screen, so that field must be set before the task runs.
        return this.listener.activity.applyEffect(this.view.getId(), Photo_Paste_Screen.sharedEffectBitmap);
    }
    
    protected void showResult(final Bitmap bitmap) {
        this.progressDialog.dismiss();
        // The result is kept in resultBitmap as well as displayed, so later reads of resultBitmap
        // get the image the user sees.
        this.listener.activity.resultBitmap = bitmap;
        this.listener.activity.imageView.setImageBitmap(bitmap);
    }
}
