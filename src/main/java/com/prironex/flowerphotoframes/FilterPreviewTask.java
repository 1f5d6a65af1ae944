/*
 * Builds one effect thumbnail in the background. The target ImageView first shows the plain
 * thumbBitmap; then effect effectId is applied to that same thumbnail, and the result replaces it.
 */
package com.prironex.flowerphotoframes;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

class FilterPreviewTask extends AsyncTask<Void, Void, Bitmap> {
    final PIP_BG_Filter_Activity activity;
    final ImageView imageView;
    final int effectId;
    
    FilterPreviewTask(final PIP_BG_Filter_Activity activity, final ImageView imageView, final int effectId) {
        this.activity = activity;
        this.imageView = imageView;
        this.effectId = effectId;
    }
    
    @Override
    protected Bitmap doInBackground(final Void... params) {
        return this.createPreview(params);
    }
    
    @Override
    protected void onPostExecute(final Bitmap bitmap) {
        this.showPreview(bitmap);
    }
    
    @Override
    protected void onPreExecute() {
        // Showing the unfiltered thumbnail first keeps the slot filled while the effect is
        // computed.
        this.imageView.setImageBitmap(this.activity.thumbBitmap);
    }
    
    protected Bitmap createPreview(final Void... params) {
        // The effect works on thumbBitmap, not the shared full-size image, and the result goes
        // only to this ImageView, so resultBitmap is never touched.
        return this.activity.applyEffect(this.effectId, this.activity.thumbBitmap);
    }
    
    protected void showPreview(final Bitmap imageBitmap) {
        this.imageView.setImageBitmap(imageBitmap);
    }
}
