/*
 * Button handler that closes the dialog passed in at construction and takes no other action on the
 * screen.
 */
package com.prironex.flowerphotoframes;

import android.app.AlertDialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {
    final Photo_Paste_Screen screen;
    final AlertDialog dialog;
    
    DismissDialogListener(final Photo_Paste_Screen screen, final AlertDialog dialog) {
        this.screen = screen;
        this.dialog = dialog;
    }
    
    @Override
	public void onClick(final View view) {
        this.dialog.dismiss();
    }
}
