/*
 * Decodes an image file, scaled to the screen size, on a background thread and places it on the
 * canvas view at the position and size of the frame slot at index. A progress dialog covers the
 * load, and the screen is closed if decoding fails.
 */
package com.prironex.flowerphotoframes;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.prironex.flowerphotoframes.utility.ImageUtils;

class LoadOverlayTask extends AsyncTask<String, Void, Bitmap> {
    final Photo_Paste_Screen screen;
    final int index;
    /**
     * Created in onPreExecute, so it is null until the task starts; onOverlayLoaded checks for
     * that before dismissing.
     */
    ProgressDialog progressDialog;
    
    LoadOverlayTask(final Photo_Paste_Screen screen, final int index) {
        this.screen = screen;
        this.index = index;
    }
    
    @Override
    protected Bitmap doInBackground(final String... params) {
        return this.loadBitmap(params);
    }
    
    @Override
    protected void onPostExecute(final Bitmap bitmap) {
        this.onOverlayLoaded(bitmap);
    }
    
    @Override
    protected void onPreExecute() {
        this.progressDialog = new ProgressDialog(this.screen);
        this.progressDialog.setMessage("Loading Image...");
        this.progressDialog.setCancelable(false);
        this.progressDialog.show();
    }
    
    protected Bitmap loadBitmap(final String... params) {
        Bitmap bitmap;
        try {
            // params[0] is the file path; screenWidth and screenHeight are passed as the size
            // bounds for decoding.
            bitmap = ImageUtils.decodeFile(params[0], this.screen.screenWidth, this.screen.screenHeight);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            bitmap = null;
        }
        return bitmap;
    }
    
    protected void onOverlayLoaded(final Bitmap bitmap) {
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
        if (bitmap != null) {
            // The frame at index supplies x and y for placement and its size for width and height;
            // index itself is passed as the last argument.
            this.screen.customView.addImage(bitmap, "0", this.screen.frames.get(this.index).getPosition().x, this.screen.frames.get(this.index).getPosition().y, this.screen.frames.get(this.index).getSize().x, this.screen.frames.get(this.index).getSize().y, this.index);
            this.screen.customView.invalidate();
        }
        else {
            this.screen.finish();
        }
    }
}
