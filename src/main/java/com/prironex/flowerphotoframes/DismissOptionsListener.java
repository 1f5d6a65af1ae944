/*
 * Button handler for an options dialog: a tap closes that dialog and leaves everything else on the
 * screen unchanged.
 */
package com.prironex.flowerphotoframes;

import android.app.AlertDialog;
import android.view.View;

class DismissOptionsListener implements View.OnClickListener {
    final Photo_Paste_Screen screen;
    final AlertDialog dialog;
    
    DismissOptionsListener(final Photo_Paste_Screen screen, final AlertDialog dialog) {
        this.screen = screen;
        this.dialog = dialog;
    }
    
    @Override
	public void onClick(final View view) {
        this.dialog.dismiss();
    }
}
