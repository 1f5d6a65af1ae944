package com.prironex.flowerphotoframes;

import yuku.ambilwarna.AmbilWarnaDialog;

class TextColorListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
    final TextOnPhoto textOnPhoto;
 
    TextColorListener(final TextOnPhoto textOnPhoto) {
        this.textOnPhoto = textOnPhoto;
    }
 
    /**
     * When isTextColor is true the colour goes to the text, otherwise to the background.
     * textColor keeps the chosen value in both modes.
     */
    @Override
    public void onOk(AmbilWarnaDialog dialog, int color) {
        if (this.textOnPhoto.isTextColor) {
            this.textOnPhoto.previewText.setTextColor(color);
        }
        else {
        	this.textOnPhoto.previewText.setBackgroundColor(color);
        }
        this.textOnPhoto.textColor = color;
    }
    
    @Override
    public void onCancel(AmbilWarnaDialog dialog) {}
}
