/*
 * Resolves a Uri to a file path: a file: Uri gives its own path, and any other is queried through
 * the ContentResolver for MediaStore's DATA column. Also holds multiSelect, which
 * ScreenBackgrounds sets before starting PickerScreen and PickerScreen reads.
 */
package com.prironex.gallery;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Turns a picked or saved image's Uri into its file path.
 */
public final class MediaPathResolver {

	/** Whether PickerScreen lets the user choose several photos. */
	public static boolean multiSelect;

	private MediaPathResolver() {
	}

	/**
	 * The path of a file: Uri, or the MediaStore _data column of a content: Uri; null when there
	 * is none.
	 */
	public static String getPath(Context context, Uri uri) {
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		Cursor cursor = context.getContentResolver().query(uri,
				new String[] { MediaStore.MediaColumns.DATA }, null, null, null);
		if (cursor == null) {
			return null;
		}
		String path = null;
		// Only the first row counts; an empty result leaves path null, and the cursor is closed
		// either way.
		if (cursor.moveToFirst()) {
			path = cursor.getString(0);
		}
		cursor.close();
		return path;
	}
}
