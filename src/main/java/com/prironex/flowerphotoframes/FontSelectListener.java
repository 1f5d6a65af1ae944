package com.prironex.flowerphotoframes;

import android.graphics.Typeface;
import android.view.View;

class FontSelectListener implements View.OnClickListener {
    final TextOnPhoto textOnPhoto;
    
    FontSelectListener(final TextOnPhoto textOnPhoto) {
        this.textOnPhoto = textOnPhoto;
    }
    
    /**
     * The view id indexes fontPaths, so ids must run from 0 to fontPaths.length - 1. The index is
     * kept as the selected font.
     */
    @Override
	public void onClick(final View view) {
        this.textOnPhoto.textView.setTypeface(Typeface.createFromFile(this.textOnPhoto.fontPaths[view.getId()]));
        this.textOnPhoto.selectedFontIndex = view.getId();
    }
}
