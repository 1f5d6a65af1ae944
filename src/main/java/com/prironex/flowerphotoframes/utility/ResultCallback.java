/*
 * CustomView casts its Context to this on every touch. It calls onPickRequest on a single tap,
 * onEditRequest (photo) or onDeleteRequest (text) on a double tap, and onDeselectAll when nothing
 * is hit.
 */
package com.prironex.flowerphotoframes.utility;

import com.prironex.flowerphotoframes.utility.MediaPick.PickKind;

/**
 * How CustomView tells the screen that holds it what the user did with an item.
 */
public interface ResultCallback {

	void onPickRequest(Object obj, PickKind kind);

	void onEditRequest(Object obj, PickKind kind);

	void onDeleteRequest(Object obj, PickKind kind);

	void onObjectAction(Object obj, PickKind kind);

	void onDeselectAll();
}
