/*
 * Lets the user style a text string on a preview TextView: system font, size, opacity, text and
 * background colour, bold or italic, underline and strike-through. The preview can then be
 * rendered to a bitmap. Fonts come from the files in /system/fonts, each shown as an "Aa" sample.
 * The seek bars, text watcher and colour picker are wired to listener classes that receive this
 * activity. Saving goes to SaveTextTask only for non-blank text, and leaving with back returns
 * RESULT_CANCELED and may show an interstitial ad.
 */
package com.prironex.flowerphotoframes;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.androidappstudio.flowerphotoframes.R;

import java.io.File;

public class TextOnPhoto extends Activity {

	/**
	 * Starting colour for the picker.
	 */
	int textColor = Color.WHITE;
	/**
	 * Index into fontFiles used by every typeface style button; starts at the first file.
	 */
	int selectedFontIndex = 0;
	TextView previewText;
	EditText textInput;
	private TextView underlineButton;
	private TextView strikeButton;
	private LinearLayout fontList;
	private SeekBar fontSizeBar;
	private SeekBar opacityBar;
	File[] fontFiles;
	/**
	 * Starts true for each new instance, so the font list is built on every onCreate.
	 */
	private boolean firstLaunch = true;
	private LinearLayout opacityLayout;
	private LinearLayout colorLayout;
	private View fontStylesView;
	private boolean isTextMode;
	private boolean colorPickerForText;
	/**
	 * Records whether the picker was opened for the text colour (true) or the background colour
	 * (false).
	 */
	boolean isTextColor;
	private InterstitialAdManager adHelper;

	private View stylesLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// A true "screen_orientation" extra locks landscape; false or absent locks portrait.
		if (getIntent().getBooleanExtra("screen_orientation", false)) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

		setContentView(R.layout.activity_text_on_photo);

		adHelper = new InterstitialAdManager(this);
		adHelper.loadAd();

		isTextMode = getIntent().getBooleanExtra("text", false);
		previewText = (TextView) findViewById(R.id.tvpreview);
		underlineButton = (TextView) findViewById(R.id.tv_underline);
		fontList = (LinearLayout) findViewById(R.id.mygallery);
		strikeButton = (TextView) findViewById(R.id.tv_strike);

		fontSizeBar = (SeekBar) findViewById(R.id.seekbarfontsize);
		opacityBar = (SeekBar) findViewById(R.id.seekbaropacity);
		textInput = (EditText) findViewById(R.id.editpreview);

		opacityLayout = (LinearLayout) findViewById(R.id.layout_opacity);
		colorLayout = (LinearLayout) findViewById(R.id.layout_color);
		fontStylesView = findViewById(R.id.view_font_styles);
		stylesLayout = findViewById(R.id.layout_styles);

		if (firstLaunch) {
			try {
				// listFiles returns null when the directory can't be listed. The exception from
				// .length then lands in the catch, shows the toast and leaves fontFiles null, so
				// the style buttons skip their typeface change.
				fontFiles = new File("/system/fonts").listFiles();
				if (fontFiles.length > 0) {
					for (int i = 0; i < fontFiles.length; i++) {
						// Each sample view's id is its index in fontFiles.
						fontList.addView(createFontItem(fontFiles[i], i));
					}
				}

			} catch (Exception e) {
				Toast.makeText(this, "Unable to load fonts...",
						Toast.LENGTH_SHORT).show();
			} finally {
				firstLaunch = false;
			}
		}
		// Starting font-size progress; later changes go to FontSizeListener.
		fontSizeBar.setProgress(30);
		fontSizeBar
				.setOnSeekBarChangeListener(new FontSizeListener(this));
		opacityBar
				.setOnSeekBarChangeListener(new OpacityListener(this));
		textInput.addTextChangedListener(new TextSyncWatcher(this));
		// Gives the two buttons' own labels the underline and strike-through look that they apply.
		underlineButton.setPaintFlags(previewText
				.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		strikeButton.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		// The same default text goes into the input and the preview, with the cursor placed at the
		// end.
		textInput.setText(" Nice Flowers ");
		previewText.setText(" Nice Flowers ");
		textInput.setSelection(textInput.getText().toString().length());
	}
	

	@Override
	public void onBackPressed() {
		// Set before super so the caller receives a cancelled result.
		setResult(RESULT_CANCELED);
		super.onBackPressed();
		showAd();
	}

	

	final void showAd() {
		if (adHelper.isLoaded()) {
			adHelper.showAd();
		}
	}

	private View createFontItem(File file, int i) {
		TextView tv = new TextView(getApplicationContext());
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		tv.setLayoutParams(lp);
		tv.setPadding(20, 20, 20, 20);
		tv.setTextSize(30);
		tv.setId(i);
		tv.setTextColor(getResources().getColor(R.color.txt_clr));
		tv.setTypeface(Typeface.createFromFile(file));
		tv.setText("Aa");
		tv.setOnClickListener(new FontSelectListener(this));

		return tv;

	}

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_color:
			isTextColor = true;
			openColorPicker();
			break;
		case R.id.tv_bgcolor:
			isTextColor = false;
			openColorPicker();
			break;

		case R.id.tv_removebg:

			// Removes only the background colour; text colour and style stay.
			previewText.setBackgroundColor(Color.TRANSPARENT);
			break;
		case R.id.tv_bold:
			if (fontFiles != null)
				previewText.setTypeface(
						Typeface.createFromFile(fontFiles[selectedFontIndex]),
						Typeface.BOLD);
			break;
		case R.id.tv_italic:
			if (fontFiles != null)
				previewText.setTypeface(
						Typeface.createFromFile(fontFiles[selectedFontIndex]),
						Typeface.ITALIC);
			break;
		case R.id.tv_underline:
			// Underline is ORed into the current flags, but strike-through replaces all flags, so
			// an earlier underline is dropped.
			previewText.setPaintFlags(previewText
					.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
			break;
		case R.id.tv_strike:
			previewText.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			break;
		case R.id.tv_bold_italic:
			if (fontFiles != null)
				previewText.setTypeface(
						Typeface.createFromFile(fontFiles[selectedFontIndex]),
						Typeface.BOLD_ITALIC);
			break;

		case R.id.tv_normal:
			if (fontFiles != null) {
				previewText.setTypeface(
						Typeface.createFromFile(fontFiles[selectedFontIndex]),
						Typeface.NORMAL);
				// Normal also clears underline and strike-through, but only when fonts were
				// loaded.
				previewText.setPaintFlags(0);
			}
			break;

		// Each of the four panel buttons hides the other three panels and toggles its own, so at
		// most one panel is open.
		case R.id.tv_font:
			fontSizeBar.setVisibility(View.GONE);
			colorLayout.setVisibility(View.GONE);
			stylesLayout.setVisibility(View.GONE);
			if (fontList.isShown()) {
				fontList.setVisibility(View.GONE);
			} else {
				fontList.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.tv_size:
			colorLayout.setVisibility(View.GONE);
			stylesLayout.setVisibility(View.GONE);
			fontList.setVisibility(View.GONE);
			if (fontSizeBar.isShown()) {
				fontSizeBar.setVisibility(View.GONE);
			} else {
				fontSizeBar.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.tv_color_option:
			fontSizeBar.setVisibility(View.GONE);
			fontList.setVisibility(View.GONE);
			stylesLayout.setVisibility(View.GONE);
			if (colorLayout.isShown()) {
				colorLayout.setVisibility(View.GONE);
			} else {
				colorLayout.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.tv_style:
			fontSizeBar.setVisibility(View.GONE);
			fontList.setVisibility(View.GONE);
			colorLayout.setVisibility(View.GONE);
			if (stylesLayout.isShown()) {
				stylesLayout.setVisibility(View.GONE);
			} else {
				stylesLayout.setVisibility(View.VISIBLE);
			}
			break;
		default:
			break;
		}

	}

	public void onSave(View view) {
		// Blank or whitespace-only text is rejected with a toast.
		if (textInput.getText().toString().trim().length() > 0) {
			// The dialog is created but not shown here; it is passed with the activity to
			// SaveTextTask.
			ProgressDialog progressDialog = new ProgressDialog(this);
			progressDialog.setMessage("Saving Text...");
			progressDialog.setCancelable(false);

			new SaveTextTask(this, progressDialog).execute();
		} else {
			Toast.makeText(this, "Please write something!", Toast.LENGTH_SHORT)
					.show();
		}
	}

	@SuppressLint("NewApi")
	public Bitmap renderText() {
		Bitmap bitmap = Bitmap.createBitmap(previewText.getWidth(),
				previewText.getHeight(), Bitmap.Config.ARGB_8888);
		if (!bitmap.isRecycled()) {
			Canvas canvas = new Canvas(bitmap);
			previewText.draw(canvas);
		}else{
			bitmap=null;
		}
		return bitmap;
	}

	public void openColorPicker() {
		// The picker opens at textColor, and TextColorListener receives the chosen colour.
		new yuku.ambilwarna.AmbilWarnaDialog(
				TextOnPhoto.this, textColor, new TextColorListener(this)
				).show();
	}

	public void drawcolor(View view) {
		colorPickerForText = true;
		openColorPicker();
	}


	public void onBack(View view) {
		onBackPressed();
	}

}
