package com.prironex.flowerphotoframes;

import android.graphics.Typeface;
import android.view.View;

class FontSelectListener implements View.OnClickListener {
    final TextOnPhoto textOnPhoto;
    
    FontSelectListener(final TextOnPhoto textOnPhoto) {
        this.textOnPhoto = textOnPhoto;
    }
    
    /**
     * The view id indexes fontFiles, so ids must run from 0 to fontFiles.length - 1. The index is
     * kept as the selected font.
     */
    @Override
	public void onClick(final View view) {
        this.textOnPhoto.previewText.setTypeface(Typeface.createFromFile(this.textOnPhoto.fontFiles[view.getId()]));
        this.textOnPhoto.selectedFontIndex = view.getId();
    }
}
