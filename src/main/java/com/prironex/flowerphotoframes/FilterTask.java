/*
 * Applies effect 0 to the shared full-size bitmap off the main thread, with a progress dialog
 * shown for the duration. The result is stored as the activity's resultBitmap and also displayed.
 */
package com.prironex.flowerphotoframes;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;

class FilterTask extends AsyncTask<Void, Void, Bitmap> {
    final PIP_BG_Filter_Activity activity;
    final ProgressDialog progressDialog;
    
    FilterTask(final PIP_BG_Filter_Activity activity, final ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }
    
    @Override
    protected Bitmap doInBackground(final Void... params) {
        return this.applyFilter(params);
    }
    
    @Override
    protected void onPostExecute(final Bitmap bitmap) {
        this.showResult(bitmap);
    }
    
    @Override
    protected void onPreExecute() {
        this.progressDialog.show();
    }
    
    protected Bitmap applyFilter(Void... params) {
        // Effect id 0 is fixed here, unlike ApplyEffectTask, which takes the id from the tapped
        // view. sharedEffectBitmap must be set beforehand.
        return this.activity.applyEffect(0, Photo_Paste_Screen.sharedEffectBitmap);
    }
    
    protected void showResult(final Bitmap bitmap) {
        this.progressDialog.dismiss();
        // Storing the result in resultBitmap makes it the image that later steps read.
        this.activity.resultBitmap = bitmap;
        this.activity.imageView.setImageBitmap(bitmap);
    }
}
