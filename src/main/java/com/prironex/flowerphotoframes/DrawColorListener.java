/*
 * Receives the colour picked in an AmbilWarna dialog and makes it the canvas view's drawing
 * colour, redrawing at once. A cancelled pick leaves the colour unchanged.
 */
package com.prironex.flowerphotoframes;

import yuku.ambilwarna.AmbilWarnaDialog;

class DrawColorListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
    final Photo_Paste_Screen screen;
    
    DrawColorListener(final Photo_Paste_Screen screen) {
        this.screen = screen;
    }
    
    @Override
    public void onOk(final AmbilWarnaDialog ambilWarnaDialog, final int color) {
        this.screen.customView.setDrawColor(color);
        this.screen.customView.invalidate();
    }
    
    @Override
    public void onCancel(final AmbilWarnaDialog ambilWarnaDialog) {
    }
}
