/*
 * Confirm-exit handler that finishes the screen, offers an interstitial ad if one is ready, and
 * sets a push-up closing animation.
 */
package com.prironex.flowerphotoframes;

import android.content.DialogInterface;

import com.androidappstudio.flowerphotoframes.R;

class ExitScreenClickListener implements DialogInterface.OnClickListener {
    final Photo_Paste_Screen screen;
    
    ExitScreenClickListener(final Photo_Paste_Screen screen) {
        this.screen = screen;
    }
    
    @Override
	public void onClick(final DialogInterface dialogInterface, final int which) {
        this.screen.finish();
        this.screen.showAdIfReady();
        // overridePendingTransition takes effect only when called right after finish(), where it
        // replaces the default closing animation.
        this.screen.overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
    }
}
