/*
 * Holds only PickKind, which tells a ResultCallback whether the reported item is a photo or a
 * text.
 */
package com.prironex.flowerphotoframes.utility;

/**
 * What CustomView reports to its ResultCallback.
 */
public final class MediaPick {

	/** The kinds of item on the canvas. */
	public enum PickKind {
		PHOTO, TEXT
	}

	private MediaPick() {
	}
}
