/*
 * Bitmap helpers shared by the screens: the list of background drawables, sampled and plain file
 * decoding, a recycle that accepts null, and the closed outline Path used for frame clips.
 */
package com.prironex.flowerphotoframes.utility;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Path;
import android.graphics.Point;

import com.androidappstudio.flowerphotoframes.R;

import java.util.List;

public final class ImageUtils {

	/** The background drawables, one per entry of assets/dual_frames.txt, in the same order. */
	public static final int[] frameIds = { R.drawable.frame_1, R.drawable.frame_2,
			R.drawable.frame_3 };

	private ImageUtils() {
	}

	/**
	 * Decodes the file scaled down by a power of two while it stays at least width x height.
	 */
	public static Bitmap decodeFile(String path, int width, int height) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// This first pass reads only the dimensions into outWidth and outHeight and decodes no
		// pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		// Doubles the sample while half the current size still covers the target. Example: 4000 x
		// 3000 for 1000 x 1000 stops at 2, since 4000/4 is 1000 but 3000/4 is 750, so the decode
		// gives 2000 x 1500.
		while (options.outWidth / (sample * 2) >= width
				&& options.outHeight / (sample * 2) >= height) {
			sample *= 2;
		}
		options = new BitmapFactory.Options();
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, options);
	}

	public static Bitmap loadBitmap(String path) {
		return BitmapFactory.decodeFile(path);
	}

	public static void recycle(Bitmap bitmap) {
		if (bitmap != null) {
			bitmap.recycle();
		}
	}

	/**
	 * The closed path through the points.
	 */
	static Path outline(List<Point> points) {
		Path shape = new Path();
		for (int i = 0; i < points.size(); i++) {
			if (i == 0) {
				// The first point starts the path, and close joins the last point back to it; an
				// empty list gives an empty path.
				shape.moveTo(points.get(i).x, points.get(i).y);
			} else {
				shape.lineTo(points.get(i).x, points.get(i).y);
			}
		}
		shape.close();
		return shape;
	}
}
