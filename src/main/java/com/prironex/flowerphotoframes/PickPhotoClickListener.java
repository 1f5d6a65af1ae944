package com.prironex.flowerphotoframes;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.prironex.gallery.MediaPathResolver;
import com.prironex.gallery.PickerScreen;

class PickPhotoClickListener implements View.OnClickListener {
    final Photo_Paste_Screen screen;
    final AlertDialog dialog;
    
    PickPhotoClickListener(final Photo_Paste_Screen screen, final AlertDialog dialog) {
        this.screen = screen;
        this.dialog = dialog;
    }
    
    /**
     * The picker opens in single-selection mode. The chosen photo comes back to the screen's
     * onActivityResult under its pick request code.
     */
    @Override
	public void onClick(final View view) {
        final Intent intent = new Intent(this.screen, PickerScreen.class);
        MediaPathResolver.multiSelect = false;
        screen.startActivityForResult(intent, screen.pickRequestCode);
        this.dialog.dismiss();
    }
}
