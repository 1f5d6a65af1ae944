/*
 * Dialog button handler that removes the screen's current text item from the canvas view, redraws
 * the view, and then closes the dialog.
 */
package com.prironex.flowerphotoframes;

import android.app.AlertDialog;
import android.view.View;

class ClearOverlayClickListener implements View.OnClickListener {
    final Photo_Paste_Screen screen;
    final AlertDialog dialog;
    
    ClearOverlayClickListener(final Photo_Paste_Screen screen, final AlertDialog dialog) {
        this.screen = screen;
        this.dialog = dialog;
    }
    
    @Override
	public void onClick(final View view) {
        // textHolder is null when no text item is held; in that case nothing is removed, but the
        // dialog still closes.
        if (screen.textHolder != null) {
            screen.customView.removeText(screen.textHolder);
            screen.customView.invalidate();
        }
        this.dialog.dismiss();
    }
}
