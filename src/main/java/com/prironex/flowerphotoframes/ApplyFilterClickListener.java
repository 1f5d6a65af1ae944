/*
 * Dialog button handler that calls the screen's onfilter with a null argument and then closes the
 * dialog holding the button.
 */
package com.prironex.flowerphotoframes;

import android.app.AlertDialog;
import android.view.View;

class ApplyFilterClickListener implements View.OnClickListener {
    final Photo_Paste_Screen screen;
    final AlertDialog dialog;
    
    ApplyFilterClickListener(final Photo_Paste_Screen screen, final AlertDialog dialog) {
        this.screen = screen;
        this.dialog = dialog;
    }
    
    @Override
	public void onClick(final View view) {
        this.screen.onfilter(null);
        this.dialog.dismiss();
    }
}
