/*
 * Shows a background frame in a CustomView with photo areas placed along point paths, and fills
 * each area from the photo paths in the launching intent. Each area's geometry comes from three
 * strings: background size, positions and outlines. They are parsed into FrameSpec objects, from
 * intent extras at start or from a BackgroundItem when a thumbnail is picked. applyBackground then
 * decodes the frame drawable, registers every FrameSpec with the view and starts one
 * LoadOverlayTask per area. Other screens are started for results, and the static
 * sharedEffectBitmap carries the photo to and from the filter screen.
 */
package com.prironex.flowerphotoframes;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.androidappstudio.flowerphotoframes.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.prironex.flowerphotoframes.bglist.BackgroundItem;
import com.prironex.flowerphotoframes.bglist.ScreenBackgrounds;
import com.prironex.flowerphotoframes.utility.CustomView;
import com.prironex.flowerphotoframes.utility.EffectHolder;
import com.prironex.flowerphotoframes.utility.FrameSpec;
import com.prironex.flowerphotoframes.utility.ImageUtils;
import com.prironex.flowerphotoframes.utility.MediaPick.PickKind;
import com.prironex.flowerphotoframes.utility.ResultCallback;
import com.prironex.flowerphotoframes.utility.Selectable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Photo_Paste_Screen extends Activity implements ResultCallback {
	CustomView customView;
	private ImageLoader imageLoader;
	private DisplayImageOptions imageOptions;
	private String bgSize;
	private String xyAxis;
	private String pathData;
	String[] pathList;
	/**
	 * One FrameSpec per area, rebuilt from the current bgSize/xyAxis/pathData strings;
	 * applyBackground pairs entry i with pathList[i].
	 */
	ArrayList<FrameSpec> frames;
	int screenWidth;
	int screenHeight;
	private View drawPanel;
	/**
	 * Request codes are matched in onActivityResult, so all three must stay distinct.
	 */
	private final int effectRequestCode = 1002;
	private boolean isLandscape;
	final int pickRequestCode = 1025;
	private Object pendingObject;
	private InterstitialAdManager adHelper;
	private ArrayList<BackgroundItem> backgrounds = new ArrayList<BackgroundItem>();

	private LinearLayout galleryLayout;
	int selectedIndex;
	View framesList;
	String savedPath;

	Object effectHolder;
	/**
	 * Static hand-off bitmap: onfilter fills it before starting the filter screen,
	 * onActivityResult reads it back, and onDestroy recycles it.
	 */
	public static Bitmap sharedEffectBitmap;
	Object textHolder;
	private final int textRequestCode = 1008;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		if (getIntent().getBooleanExtra("isLand", false)) {
			isLandscape = true;
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			isLandscape = false;
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		setContentView(R.layout.screen_paste);
		adHelper = new InterstitialAdManager(this);
		adHelper.loadAd();
		framesList = findViewById(R.id.frames_list);
		// applyBackground reads pathList[i] for each frame, so this array needs at least as many
		// entries as there are frames.
		pathList = getIntent().getStringArrayExtra("pathlist");

		imageLoader = ImageLoader.getInstance();
		imageOptions = new DisplayImageOptions.Builder().cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY)
				.showImageOnLoading(R.drawable.loader).cacheInMemory(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true).build();

		galleryLayout = (LinearLayout) findViewById(R.id.mygallery);

		// One thumbnail per background entry, and thumbnail i uses frameIds[i], so frameIds needs
		// at least as many entries as the asset lists.
		backgrounds = loadBackgrounds(this);
		for (int i = 0; i < backgrounds.size(); i++) {
			galleryLayout.addView(createThumbnail(i));
		}

		selectedIndex = getIntent().getIntExtra("index", 0);
		bgSize = getIntent().getStringExtra("bgsize");
		// Trimming strips surrounding whitespace so the first and last numbers parse; each of the
		// three extras must be present or trim() throws.
		bgSize = bgSize.trim();
		xyAxis = getIntent().getStringExtra("xyaxis");
		xyAxis = xyAxis.trim();
		pathData = getIntent().getStringExtra("pathdata");
		pathData = pathData.trim();

		// Frames are separated by "b"; values within a frame by commas.
		frames = new ArrayList<FrameSpec>();
		// Example: bgSize "600,800", xyAxis "10,20b300,40" and pathData "0,0,90,0,90,90b5,5,60,5"
		// give two FrameSpecs, both sized (600,800), at (10,20) and (300,40), with 3 and 2 path
		// points; only the first two bgSize values are read.
		String[] splitStringInteger = bgSize.split(",");
		String[] xy = xyAxis.split("b");
		String[] path_xy = pathData.split("b");
		// The area count comes from xyAxis, so pathData needs at least as many "b" groups or
		// path_xy[i] goes out of range.
		for (int i = 0; i < xy.length; i++) {
			FrameSpec frame = new FrameSpec();
			Point p = new Point();
			p.x = Integer.parseInt(splitStringInteger[0]);
			p.y = Integer.parseInt(splitStringInteger[1]);
			frame.setBgSize(p);
			String[] pv = xy[i].split(",");
			Log.v("gs", "" + pv.length);
			Point p_xy = new Point();
			p_xy.x = Integer.parseInt(pv[0]);
			p_xy.y = Integer.parseInt(pv[1]);
			frame.setPosition(p_xy);
			String[] path_pv = path_xy[i].split(",");
			ArrayList<Point> listPoints = new ArrayList<Point>();
			// Values are consumed in x,y pairs, so each path group needs an even count; an odd
			// count reads past the end of path_pv.
			for (int m = 0; m < path_pv.length; m = m + 2) {

				Point p1 = new Point();
				p1.x = Integer.parseInt(path_pv[m]);
				p1.y = Integer.parseInt(path_pv[m + 1]);
				listPoints.add(p1);

			}
			frame.setPath(listPoints);
			frames.add(frame);
		}

		Display display = getWindowManager().getDefaultDisplay();
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();

		drawPanel = findViewById(R.id.layout_draw);
		drawSizeBar = (SeekBar) findViewById(R.id.seekbardraw);
		// Starting stroke size; later changes go to DrawSizeListener.
		drawSizeBar.setProgress(20);
		drawSizeBar
				.setOnSeekBarChangeListener(new DrawSizeListener(this));
		customView = (CustomView) findViewById(R.id.customview);
		// A global layout listener runs after the CustomView has been measured and laid out, when
		// its size is known.
		customView.getViewTreeObserver().addOnGlobalLayoutListener(
				new HintToastLayoutListener(this));
	}

	@SuppressWarnings("deprecation")
	View createThumbnail(int i) {
		ImageView imageView = new ImageView(getApplicationContext());

		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(300, 300);

		imageView.setLayoutParams(lp);

		imageView.setPadding(0, 0, 50, 0);
		imageView.setImageResource(ImageUtils.frameIds[i]);
		imageView.setId(i);
		imageView
				.setOnClickListener(new HideOptionClickListener(this));

		return imageView;
	}

	/**
	 * Parses the chosen BackgroundItem the same way onCreate parses the extras, then clears the
	 * view's frames so the previous frame's areas are not kept before applyBackground adds the new
	 * ones.
	 */
	final void applyFrame(int index) {
		bgSize = backgrounds.get(index).getBgSize();
		bgSize = bgSize.trim();
		xyAxis = backgrounds.get(index).getXyAxis();
		xyAxis = xyAxis.trim();
		pathData = backgrounds.get(index).getPathData();
		pathData = pathData.trim();

		frames = new ArrayList<FrameSpec>();
		String[] splitStringInteger = bgSize.split(",");
		String[] xy = xyAxis.split("b");
		String[] path_xy = pathData.split("b");
		for (int i = 0; i < xy.length; i++) {
			FrameSpec frame = new FrameSpec();
			Point p = new Point();
			p.x = Integer.parseInt(splitStringInteger[0]);
			p.y = Integer.parseInt(splitStringInteger[1]);
			frame.setBgSize(p);
			String[] pv = xy[i].split(",");
			Log.v("gs", "" + pv.length);
			Point p_xy = new Point();
			p_xy.x = Integer.parseInt(pv[0]);
			p_xy.y = Integer.parseInt(pv[1]);
			frame.setPosition(p_xy);
			String[] path_pv = path_xy[i].split(",");
			ArrayList<Point> listPoints = new ArrayList<Point>();
			for (int m = 0; m < path_pv.length; m = m + 2) {

				Point p1 = new Point();
				p1.x = Integer.parseInt(path_pv[m]);
				p1.y = Integer.parseInt(path_pv[m + 1]);
				listPoints.add(p1);

			}
			frame.setPath(listPoints);
			frames.add(frame);
		}

		customView.clearFrames();

		applyBackground(index);
	}

	/**
	 * Closing the draw panel and turning drawing off here keeps the draw panel and the frame
	 * gallery from being open together; borderClick does the reverse.
	 */
	public void framesClick(View view) {
		drawPanel.setVisibility(View.GONE);
		customView.setDraw(false);
		customView.invalidate();
		if (framesList.isShown()) {
			framesList.setVisibility(View.GONE);
		} else {
			framesList.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Reads the whole asset into one buffer sized by available() and maps each "bg_links" entry to
	 * a BackgroundItem. Returns null if the asset can't be read; on a JSON error it finishes the
	 * activity and returns the items parsed before the failure.
	 */
	public static ArrayList<BackgroundItem> loadBackgrounds(Activity activity) {
		ArrayList<BackgroundItem> items = new ArrayList<BackgroundItem>();
		String json = null;

		try {
			InputStream is = activity.getAssets().open("dual_frames.txt");

			int size = is.available();

			byte[] buffer = new byte[size];

			is.read(buffer);
			is.close();
			json = new String(buffer, "UTF-8");

		} catch (IOException ex) {
			ex.printStackTrace();
			return null;
		}

		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(json);

			JSONArray jsonArray = jsonObject.getJSONArray("bg_links");

			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jo = jsonArray.getJSONObject(i);
				BackgroundItem item = new BackgroundItem();
				item.setLink(jo.getString(BackgroundItem.KEY_LINK));
				item.setThumb(jo.getString(BackgroundItem.KEY_THUMB));
				item.setXyAxis(jo.getString(BackgroundItem.KEY_XY_AXIS));
				item.setPathData(jo.getString(BackgroundItem.KEY_PATH_DATA));
				item.setBgSize(jo.getString(BackgroundItem.KEY_BG_SIZE));

				items.add(item);
			}
		} catch (Exception e) {
			activity.finish();
			e.printStackTrace();
		}

		return items;

	}

	@Override
	public void onBackPressed() {
		confirmExit();
	}

	final void showAdIfReady() {
		if (adHelper.isLoaded()) {
			adHelper.showAd();
		}
	}

	/**
	 * Yes goes to ExitScreenClickListener and No to CancelDialogListener.
	 */
	private void confirmExit() {
		AlertDialog.Builder ad = new AlertDialog.Builder(this);

		ad.setTitle("Saving Alert !!!");
		ad.setIcon(R.drawable.ic_launcher);

		ad.setMessage("Do you really want to Exit ?")
				.setCancelable(false)
				.setPositiveButton("Yes", new ExitScreenClickListener(this))

				.setNegativeButton("No", new CancelDialogListener(this));

		AlertDialog alert = ad.create();
		// Calling setCancelable(true) on the built dialog replaces the builder's false, so back or
		// an outside tap also dismisses it.
		alert.setCancelable(true);

		alert.show();
	}

	public void blurClick(View view) {
		customView.setDraw(false);
		drawPanel.setVisibility(View.GONE);
	}

	public void onSave(View view) {
		// The dialog is created but not shown here; it is passed with the activity to
		// SaveImageTask.
		ProgressDialog progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("Saving...");
		progressDialog.setCancelable(false);

		new SaveImageTask(this, progressDialog).execute();
	}

	public void changeframe(View view) {

		startActivity(new Intent(this, ScreenBackgrounds.class));

	}

	/**
	 * If frameIds[index] decodes to null the activity finishes; otherwise each FrameSpec is added
	 * at its position with its path, and area i is loaded asynchronously from pathList[i].
	 */
	final void applyBackground(int index) {

		getIntent().getStringExtra("bglink");
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
				ImageUtils.frameIds[index]);
		if (bitmap != null) {
			customView.setBGBitmap(bitmap);

			for (int i = 0; i < frames.size(); i++) {
				customView.addFrame(frames.get(i).getPosition().x,
						frames.get(i).getPosition().y, frames.get(i).getPath());
				loadFrame(pathList[i], i);
			}
			// Redraws now with the background and empty areas; the load tasks complete later.
			customView.invalidate();
		} else {
			finish();
		}
	}

	private void loadImage(String uri) {
		new LoadPhotoTask(this, uri).execute(uri);
	}

	void loadFrame(String uri, int index) {
		new LoadOverlayTask(this, index).execute(uri);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Non-OK results, such as a cancel, are ignored for all three request codes.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case pickRequestCode:
				if (data != null) {
					// Only the first path of the returned list is loaded.
					loadImage(data.getStringArrayExtra("pathlist")[0]);
				}
				break;

			case effectRequestCode:
				if (sharedEffectBitmap != null) {
					((EffectHolder) effectHolder).setBitmap(sharedEffectBitmap);
					customView.invalidate();
				} else {
					Toast.makeText(this, "Unable to load effect",
							Toast.LENGTH_SHORT).show();
				}
				break;

			case textRequestCode:
				if (resultCode == RESULT_OK) {
					if (data != null) {
						String path = data.getStringExtra("text_path");
						// The text screen returns a file path, and both the decoded bitmap and the
						// path are handed to the view.
						Bitmap b = BitmapFactory.decodeFile(path);
						customView.addTextBitmap(b, path);
						customView.invalidate();

					}
				}

			// The text case has no break and continues into default, which only breaks.
			default:
				break;
			}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	public void onfilter(View view) {
		// Takes the bitmap of the object last chosen for editing; if it holds none, a toast is
		// shown and nothing is launched.
		sharedEffectBitmap = ((EffectHolder) effectHolder).getBitmap();
		if (sharedEffectBitmap != null) {
			startActivityForResult(new Intent(this, PIP_BG_Filter_Activity.class),
					effectRequestCode);
		} else {
			Toast.makeText(this, "Please insert image...", Toast.LENGTH_SHORT)
					.show();
		}
	}

	@Override
	protected void onDestroy() {
		// Recycles the shared hand-off bitmap and releases the view's bitmaps and objects before
		// the activity goes.
		ImageUtils.recycle(sharedEffectBitmap);
		customView.releaseBackground();
		customView.releaseObjects();
		super.onDestroy();
	}

	public void openColorPicker() {
		// The picker opens at white, and DrawColorListener receives the chosen colour.
		new yuku.ambilwarna.AmbilWarnaDialog(Photo_Paste_Screen.this, Color.WHITE,
				new DrawColorListener(this)).show();
	}

	private SeekBar drawSizeBar;

	/**
	 * Each button's listener gets the alert so it can dismiss it.
	 */
	private void showChangePhotoDialog() {

		View v = LayoutInflater.from(this).inflate(R.layout.input_dialog, null);

		AlertDialog.Builder ad = new AlertDialog.Builder(this);

		ad.setView(v);
		AlertDialog alert = ad.create();
		alert.setCancelable(true);
		alert.show();
		Button btnChangePhoto = (Button) v.findViewById(R.id.button_change_photo);
		Button btnEffect = (Button) v.findViewById(R.id.button_effect);
		Button btnCancel = (Button) v.findViewById(R.id.button_cancel);

		btnChangePhoto.setOnClickListener(new PickPhotoClickListener(this, alert));
		btnEffect.setOnClickListener(new ApplyFilterClickListener(this, alert));
		btnCancel.setOnClickListener(new DismissDialogListener(this, alert));

	}

	/**
	 * Opened from onDeleteRequest after textHolder is set; Remove goes to
	 * ClearOverlayClickListener.
	 */
	private void showDeleteDialog() {
		View v = LayoutInflater.from(this).inflate(R.layout.delete_dialog, null);

		AlertDialog.Builder ad = new AlertDialog.Builder(this);

		ad.setView(v);
		AlertDialog alert = ad.create();
		alert.setCancelable(true);
		alert.show();

		Button btnRemove = (Button) v.findViewById(R.id.button_remove);
		Button btnCancel = (Button) v.findViewById(R.id.button_cancel);
		btnRemove.setOnClickListener(new ClearOverlayClickListener(
				this, alert));

		btnCancel.setOnClickListener(new DismissOptionsListener(this,
				alert));
	}

	/**
	 * Hides the frame gallery and toggles the draw panel, with the CustomView's draw mode
	 * following the panel's visibility.
	 */
	public void borderClick(View view) {
		framesList.setVisibility(View.GONE);
		if (drawPanel.isShown()) {
			drawPanel.setVisibility(View.GONE);
			customView.setDraw(false);
			customView.invalidate();
		} else {
			drawPanel.setVisibility(View.VISIBLE);
			customView.setDraw(true);
			customView.invalidate();
		}

	}

	public void drawredo(View view) {

	}

	public void drawcolor(View view) {
		openColorPicker();
	}

	@Override
	public void onPickRequest(Object obj, PickKind kind) {

		if (obj != null) {
			pendingObject = obj;
		}
	}

	@Override
	public void onEditRequest(Object obj, PickKind kind) {
		// Stored before the dialog opens so onfilter and the effect result know which object to
		// work on.
		effectHolder = obj;
		showChangePhotoDialog();
	}

	@Override
	public void onDeleteRequest(Object obj, PickKind kind) {
		// The object to remove is kept for the delete dialog's Remove button.
		textHolder = obj;
		showDeleteDialog();
	}

	@Override
	public void onObjectAction(Object obj, PickKind kind) {

	}

	@Override
	public void onDeselectAll() {

		// Unhighlights every Selectable among the view's other objects and leaves other entries
		// unchanged.
		int count = customView.getAllOtherObjectSize();
		for (int i = 0; i < count; i++) {
			if (customView.getAllOtherObjectList().get(i) instanceof Selectable) {
				((Selectable) customView.getAllOtherObjectList().get(i))
						.setHighlighted(false);
			}
		}

		drawPanel.setVisibility(View.GONE);
		customView.invalidate();
	}

	public void Reset(View view) {

		customView.reset();
	}

	public void Undo(View view) {

		customView.undo();
	}

	public void ontext(View view) {
		Intent intent = new Intent(this, TextOnPhoto.class);
		intent.putExtra("text", true);
		startActivityForResult(intent, textRequestCode);
	}

	public void onshare(View v) {

		try {
			// The file is written to the app cache under a fixed name, so each share overwrites
			// the previous file.
			File file = new File(this.getCacheDir(), getString(R.string.app_name)+" By Maplecrest" + ".png");
			FileOutputStream fOut = new FileOutputStream(file);
			// PNG is lossless, so the quality value 100 has no effect.
			customView.getsavebitmap().compress(Bitmap.CompressFormat.PNG, 100,
					fOut);
			fOut.flush();
			fOut.close();

			file.setReadable(true, false);
			Intent intent = new Intent(Intent.ACTION_SEND);
			// The read grant lets the receiving app open the content URI. getUriForFile needs a
			// provider declared with authority package name plus ".fileprovider" that covers the
			// cache directory, or it throws into the catch.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
			intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file));
			intent.setType("image/png");

			intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name)+" By Maplecrest");
			intent.putExtra(Intent.EXTRA_TEXT, "Image Generated by https://play.google.com/store/apps/details?id="
					+ getPackageName()
					);
			startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(this, "Could not share the photo.", Toast.LENGTH_LONG).show();
		}
	}

}
