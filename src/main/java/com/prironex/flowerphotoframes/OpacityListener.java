/*
 * Connects a SeekBar to the alpha of TextOnPhoto's preview text; the start and end of a drag do
 * nothing.
 */
package com.prironex.flowerphotoframes;

import android.widget.SeekBar;

class OpacityListener implements SeekBar.OnSeekBarChangeListener {
    final TextOnPhoto textOnPhoto;

    OpacityListener(final TextOnPhoto textOnPhoto) {
        this.textOnPhoto = textOnPhoto;
    }

    /**
     * A full bar is opaque, an empty one invisible.
     */
    @Override
    public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
        // Example: progress 30 of max 100 gives alpha 0.3; the float cast stops integer division
        // from turning every value below max into 0.
        this.textOnPhoto.previewText.setAlpha((float) progress / seekBar.getMax());
    }

    @Override
    public void onStartTrackingTouch(final SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(final SeekBar seekBar) {
    }
}
