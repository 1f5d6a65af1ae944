/*
 * Dialog button handler that cancels its dialog rather than only dismissing it, so any cancel
 * listener set on that dialog runs too.
 */
package com.prironex.flowerphotoframes;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final Photo_Paste_Screen screen;
    
    CancelDialogListener(final Photo_Paste_Screen screen) {
        this.screen = screen;
    }
    
    @Override
	public void onClick(final DialogInterface dialogInterface, final int which) {
        dialogInterface.cancel();
    }
}
