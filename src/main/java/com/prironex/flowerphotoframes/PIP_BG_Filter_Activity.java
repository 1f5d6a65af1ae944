/*
 * Lets the user apply a colour effect to Photo_Paste_Screen.sharedEffectBitmap. onCreate shrinks
 * that picture into a small thumbnail, starts a FilterTask behind a progress dialog that can't be
 * cancelled, and adds one clickable tile per effect id, starting a FilterPreviewTask for each
 * tile. applyEffect renders any bitmap through the ColorMatrix that effectMatrix builds for an id.
 * onDone stores resultBitmap back into the static field and reports RESULT_OK, while the back
 * button and onBack report RESULT_CANCELED without touching it.
 */
package com.prironex.flowerphotoframes;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.androidappstudio.flowerphotoframes.R;

/** Filters Photo_Paste_Screen.sharedEffectBitmap and hands the result back through it on Done. */
public class PIP_BG_Filter_Activity extends Activity {

	/**
	 * Tiles are made for ids 0 to EFFECT_COUNT - 1, which match the cases of effectMatrix.
	 */
	static final int EFFECT_COUNT = 4;
	private static final int THUMB_SIZE = 120;
	private static final int TILE_SIZE = 150;

	ImageView imageView;
	Bitmap resultBitmap;
	Bitmap thumbBitmap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_filter);

		new InterstitialAdManager(this).loadAd();

		imageView = (ImageView) findViewById(R.id.filter_image);
		Bitmap source = Photo_Paste_Screen.sharedEffectBitmap;
		// The longer side becomes THUMB_SIZE: a 600 x 400 photo gets scale 0.2 and a 120 x 80
		// thumbnail. Math.max(1, ...) keeps a very thin picture, say 1000 x 4, from rounding a
		// side to 0, which createScaledBitmap rejects.
		float scale = (float) THUMB_SIZE / Math.max(source.getWidth(), source.getHeight());
		thumbBitmap = Bitmap.createScaledBitmap(source,
				Math.max(1, Math.round(source.getWidth() * scale)),
				Math.max(1, Math.round(source.getHeight() * scale)), true);

		ProgressDialog progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("Applying Effect...");
		progressDialog.setCancelable(false);
		new FilterTask(this, progressDialog).execute();

		LinearLayout effectsList = (LinearLayout) findViewById(R.id.effects_list);
		for (int effectId = 0; effectId < EFFECT_COUNT; effectId++) {
			ImageView tile = new ImageView(this);
			tile.setLayoutParams(new LinearLayout.LayoutParams(TILE_SIZE, TILE_SIZE));
			tile.setPadding(4, 4, 4, 4);
			tile.setScaleType(ImageView.ScaleType.FIT_CENTER);
			// The tile's id is its effect id, so one kind of click listener can tell the tiles
			// apart.
			tile.setId(effectId);
			tile.setOnClickListener(new ApplyEffectClickListener(this));
			effectsList.addView(tile);
			new FilterPreviewTask(this, tile, effectId).execute();
		}
	}

	/** New ARGB_8888 bitmap, source untouched. 0 original, 1 grey, 2 sepia, 3 negative. */
	Bitmap applyEffect(int effectId, Bitmap source) {
		Bitmap out = Bitmap.createBitmap(source.getWidth(), source.getHeight(),
				Bitmap.Config.ARGB_8888);
		Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
		paint.setColorFilter(new ColorMatrixColorFilter(effectMatrix(effectId)));
		new Canvas(out).drawBitmap(source, 0, 0, paint);
		return out;
	}

	private static ColorMatrix effectMatrix(int effectId) {
		ColorMatrix matrix = new ColorMatrix();
		switch (effectId) {
		case 1:
			// Saturation 0 turns every pixel grey.
			matrix.setSaturation(0);
			break;
		case 2:
			// Each colour channel becomes a fixed weighted sum of red, green and blue; the last
			// row keeps alpha as it is.
			matrix.set(new float[] { 0.393f, 0.769f, 0.189f, 0, 0, 0.349f, 0.686f, 0.168f, 0, 0,
					0.272f, 0.534f, 0.131f, 0, 0, 0, 0, 0, 1, 0 });
			break;
		case 3:
			// Each colour channel becomes 255 minus itself, so pure red (255, 0, 0) turns into (0,
			// 255, 255); alpha is kept.
			matrix.set(new float[] { -1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255,
					0, 0, 0, 1, 0 });
			break;
		}	// 0 (and anything unknown) keeps the identity matrix: the picture as it is.
		return matrix;
	}

	public void onDone(View view) {
		Photo_Paste_Screen.sharedEffectBitmap = resultBitmap;
		setResult(RESULT_OK);
		finish();
	}

	@Override
	public void onBackPressed() {
		setResult(RESULT_CANCELED);
		super.onBackPressed();
	}

	public void onBack(View view) {
		onBackPressed();
	}
}
