/*
 * Saves bitmaps as JPEG files in a named folder under the public Pictures directory. prepare
 * creates that folder, and save writes one scaled copy into it, overwriting any file of the same
 * name.
 */
package com.prironex.flowerphotoframes.utility;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes the composed picture into the app's folder in the phone's Pictures.
 */
public final class BitmapSaver {

	static File folder() {
		return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				"Flower Photo Frames");
	}

	private BitmapSaver() {
	}

	/** Makes the folder ready; runs on the UI thread before saving. */
	public static void prepare() {
		folder().mkdirs();
	}

	/** Writes the picture at w x h as name.jpg. */
	public static void save(Bitmap bitmap, int w, int h, String name) {
		// The file holds a new w x h copy, so the saved size need not match the bitmap's; 100 is
		// the highest JPEG quality.
		Bitmap scaled = Bitmap.createScaledBitmap(bitmap, w, h, true);
		try {
			FileOutputStream out = new FileOutputStream(new File(folder(), name + ".jpg"));
			scaled.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
