/*
 * Saves a bitmap as name.png in a .text folder inside BitmapSaver's folder, creating the folders
 * as needed. On success it records the file's absolute path in savedPath and returns true; on
 * IOException it returns false and savedPath keeps its previous value.
 */
package com.prironex.flowerphotoframes.utility;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes the rendered text as a PNG file on the phone's storage.
 */
public final class TextSaver {

	/** The path of the last text image written. */
	public static String savedPath;

	private TextSaver() {
	}

	public static boolean save(Bitmap bitmap, String name) {
		File folder = new File(BitmapSaver.folder(), ".text");
		folder.mkdirs();
		File file = new File(folder, name + ".png");
		try {
			FileOutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
		savedPath = file.getAbsolutePath();
		return true;
	}
}
