/*
 * Lets a caller read and swap a photo's bitmap without CustomView's private PhotoItem; getIndex
 * gives the photo's frame slot.
 */
package com.prironex.flowerphotoframes.utility;

import android.graphics.Bitmap;

/**
 * A photo in its frame slot, whose picture an effect can replace.
 */
public interface EffectHolder {

	Bitmap getBitmap();

	void setBitmap(Bitmap bitmap);

	int getIndex();
}
