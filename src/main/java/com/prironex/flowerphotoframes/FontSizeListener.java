/*
 * Connects a SeekBar to the text size of TextOnPhoto's preview; the start and end of a drag do
 * nothing.
 */
package com.prironex.flowerphotoframes;

import android.widget.SeekBar;

class FontSizeListener implements SeekBar.OnSeekBarChangeListener {
    final TextOnPhoto textOnPhoto;

    FontSizeListener(final TextOnPhoto textOnPhoto) {
        this.textOnPhoto = textOnPhoto;
    }

    /**
     * The progress is the preview's text size in sp.
     */
    @Override
    public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
        // fromUser is not checked, so progress set from code resizes the preview too.
        this.textOnPhoto.previewText.setTextSize(progress);
    }

    @Override
    public void onStartTrackingTouch(final SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(final SeekBar seekBar) {
    }
}
