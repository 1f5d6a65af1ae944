/*
 * Starts an effect run when a button is tapped: it builds a progress dialog that cannot be
 * cancelled and hands it, with the tapped view, to ApplyEffectTask. That task shows the dialog and
 * later dismisses it.
 */
package com.prironex.flowerphotoframes;

import android.app.ProgressDialog;
import android.view.View;

class ApplyEffectClickListener implements View.OnClickListener {
    final PIP_BG_Filter_Activity activity;
    
    ApplyEffectClickListener(final PIP_BG_Filter_Activity activity) {
        this.activity = activity;
    }
    
    @Override
	public void onClick(final View view) {
		final ProgressDialog progressDialog = new ProgressDialog(activity);
		progressDialog.setMessage("Applying Effect...");
		progressDialog.setCancelable(false);
		// The tapped view is passed along because its id later chooses which effect is applied.
		new ApplyEffectTask(this, progressDialog, view)
		.execute();
	}
}
