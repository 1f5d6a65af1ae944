/*
 * Connects a SeekBar to the stroke width of the paste screen's CustomView; only progress changes
 * matter, and the start or end of a drag does nothing.
 */
package com.prironex.flowerphotoframes;

import android.widget.SeekBar;

class DrawSizeListener implements SeekBar.OnSeekBarChangeListener {
    final Photo_Paste_Screen screen;

    DrawSizeListener(final Photo_Paste_Screen screen) {
        this.screen = screen;
    }

    /**
     * The progress is the width of the strokes drawn next.
     */
    @Override
    public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
        // CustomView copies the width into each new stroke's paint on touch-down, so strokes
        // already drawn keep their own width.
        this.screen.customView.setStrokeWidth(progress);
    }

    @Override
    public void onStartTrackingTouch(final SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(final SeekBar seekBar) {
    }
}
