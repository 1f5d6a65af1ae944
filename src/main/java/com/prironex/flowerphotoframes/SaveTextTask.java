/*
 * Renders the text from TextOnPhoto to an image and saves it in the background. On success the
 * saved path goes back to the calling activity with RESULT_OK, the activity finishes and an ad is
 * shown; on failure a toast appears and the activity stays open.
 */
package com.prironex.flowerphotoframes;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.prironex.flowerphotoframes.utility.TextSaver;

class SaveTextTask extends AsyncTask<Void, Void, Void> {
    final ProgressDialog progressDialog;
    private boolean saved;
    final TextOnPhoto textOnPhoto;

    SaveTextTask(final TextOnPhoto textOnPhoto, final ProgressDialog progressDialog) {
        this.textOnPhoto = textOnPhoto;
        this.progressDialog = progressDialog;
    }

    @Override
    protected void onPreExecute() {
        // saved starts false, so a null render or a failed save leads to the toast branch in
        // onPostExecute.
        this.saved = false;
        this.progressDialog.show();
        super.onPreExecute();
    }

    @Override
    protected Void doInBackground(final Void... params) {
        if (this.textOnPhoto.renderText() != null) {
            // renderText is called twice: once for the null check and again for the bitmap that is
            // saved. The file name is "GSText_" plus the current time in milliseconds.
            this.saved = TextSaver.save(this.textOnPhoto.renderText(), "GSText_" + System.currentTimeMillis());
        }
        return null;
    }

    @Override
    protected void onPostExecute(final Void result) {
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
        if (this.saved) {
            final Intent intent = new Intent();
            // TextSaver.savedPath is a static field, read here only after save has returned true.
            intent.putExtra("text_path", TextSaver.savedPath);
            // The caller reads the path from "text_path".
            this.textOnPhoto.setResult(Activity.RESULT_OK, intent);
            this.textOnPhoto.finish();
            this.textOnPhoto.showAd();
        }
        else {
            Toast.makeText(this.textOnPhoto.getApplicationContext(), "Unable to Save...", Toast.LENGTH_LONG).show();
        }
        super.onPostExecute(result);
    }
}
