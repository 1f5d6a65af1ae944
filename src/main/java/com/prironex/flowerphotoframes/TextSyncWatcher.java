/*
 * Keeps the preview label in step with the input field: after each edit the whole current content
 * of textInput is copied into previewText. The other two callbacks do nothing.
 */
package com.prironex.flowerphotoframes;

import android.text.Editable;
import android.text.TextWatcher;

class TextSyncWatcher implements TextWatcher {
    final TextOnPhoto textOnPhoto;
    
    TextSyncWatcher(final TextOnPhoto textOnPhoto) {
        this.textOnPhoto = textOnPhoto;
    }
    
    @Override
	public void onTextChanged(final CharSequence charSequence, final int start, final int before, final int count) {
    }
    
    @Override
	public void beforeTextChanged(final CharSequence charSequence, final int start, final int count, final int after) {
    }
    
    @Override
	public void afterTextChanged(final Editable editable) {
        // Copying the full text on every change means deletions and pastes show up as well as
        // typed characters.
        this.textOnPhoto.previewText.setText(this.textOnPhoto.textInput.getText());
    }
}
