/*
 * One-shot layout callback. After the canvas view's first layout pass it unregisters itself,
 * applies the background at selectedIndex, and shows a usage hint.
 */
package com.prironex.flowerphotoframes;

import android.view.ViewTreeObserver;
import android.widget.Toast;

class HintToastLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final Photo_Paste_Screen screen;
    
    HintToastLayoutListener(final Photo_Paste_Screen screen) {
        this.screen = screen;
    }
    
    @Override
	public void onGlobalLayout() {
        // Removing the listener first keeps later layout passes from reapplying the background and
        // showing the toast again.
        screen.customView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        screen.applyBackground(screen.selectedIndex);
        Toast.makeText(this.screen, "Double tap over photo or text to perform operation", Toast.LENGTH_LONG).show();
    }
}
