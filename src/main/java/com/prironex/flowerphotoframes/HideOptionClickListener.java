/*
 * Frame-list item handler: the tapped view's id goes to applyFrame as the frame to use, and then
 * the frame list is hidden.
 */
package com.prironex.flowerphotoframes;

import android.view.View;

class HideOptionClickListener implements View.OnClickListener {
    final Photo_Paste_Screen screen;
    
    HideOptionClickListener(final Photo_Paste_Screen screen) {
        this.screen = screen;
    }
    
    @Override
	public void onClick(final View view) {
        screen.applyFrame(view.getId());
        screen.framesList.setVisibility(View.GONE);
    }
}
