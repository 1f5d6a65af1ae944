/*
 * Draws and edits a composed picture made of a background bitmap, photos each clipped to a frame
 * slot, movable text bitmaps and freehand strokes, all kept in background pixel coordinates.
 * onDraw maps that space onto the view with toView, and onTouchEvent inverts the same matrix so
 * that touches are handled in picture coordinates too. A touch either draws a stroke, after
 * setDraw(true), or picks, drags or double-taps the topmost item, reporting to the hosting Context
 * as a ResultCallback. getsavebitmap renders the same layers at full size without marks.
 * setBGBitmap must come first, since touches, drawing and text placement read the background.
 */
package com.prironex.flowerphotoframes.utility;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.prironex.flowerphotoframes.StrokeData;
import com.prironex.flowerphotoframes.utility.MediaPick.PickKind;

import java.util.ArrayList;
import java.util.List;

/**
 * The paste screen's canvas: the background scaled to fit the view, the photos clipped to its
 * frames, the text items and the drawn strokes. Frames, photos and strokes are kept in the
 * background's pixel coordinates. The activity it lives in is the ResultCallback it reports to.
 */
public class CustomView extends View {

	private Bitmap background;
	private final ArrayList<Slot> slots = new ArrayList<Slot>();
	private final ArrayList<PhotoItem> photos = new ArrayList<PhotoItem>();
	private final ArrayList<TextItem> texts = new ArrayList<TextItem>();
	private final ArrayList<StrokeData> strokes = new ArrayList<StrokeData>();
	private final Paint markPaint = new Paint();
	/**
	 * When true, touches draw strokes instead of picking or moving items.
	 */
	private boolean draw;
	private int drawColor = Color.RED;
	private float strokeWidth = 20;
	/**
	 * Slot index left empty by the last successful removeItem, and -1 until then. prepareSlot
	 * reads it, so while it is -1 that get throws.
	 */
	private int emptiedSlot = -1;
	/**
	 * Item under the current gesture; ACTION_MOVE drags it, and any action other than down or move
	 * clears it.
	 */
	private Item touched;
	private Item lastTapped;
	private long lastTapTime;
	private float lastX, lastY;

	public CustomView(Context context, AttributeSet attrs) {
		super(context, attrs);
		markPaint.setStyle(Paint.Style.STROKE);
		markPaint.setStrokeWidth(4);
		markPaint.setColor(Color.YELLOW);
	}

	/** A frame of the background: the outline the photo in it is clipped to, and its box. */
	private static class Slot {
		final Path clip = new Path();
		final RectF box = new RectF();
		final int x, y;

		Slot(int x, int y, Path shape) {
			this.x = x;
			this.y = y;
			setShape(shape);
		}

		void setShape(Path shape) {
			// offset writes a shifted copy into clip and leaves shape as it was passed; box then
			// becomes the bounds of the shifted outline.
			shape.offset(x, y, clip);
			clip.computeBounds(box, true);
		}
	}

	/**
	 * Base of the movable items: a bitmap stretched into bounds, in picture coordinates. contains
	 * is the hit test, and mark gives the rectangle that is outlined while the item is selected
	 * and highlighted.
	 */
	private abstract static class Item implements Selectable {
		Bitmap bitmap;
		final RectF bounds = new RectF();
		boolean selected, highlighted;

		@Override
		public void setHighlighted(boolean highlighted) {
			this.highlighted = highlighted;
		}

		@Override
		public void setSelected(boolean selected) {
			this.selected = selected;
		}

		abstract boolean contains(float x, float y);

		abstract RectF mark();

		void draw(Canvas canvas) {
			canvas.drawBitmap(bitmap, null, bounds, null);
		}
	}

	/**
	 * A photo tied to slot index; prepareSlot can reshape the slot while the index stays the same.
	 */
	private class PhotoItem extends Item implements EffectHolder {
		final int index;

		PhotoItem(int index) {
			this.index = index;
		}

		@Override
		public Bitmap getBitmap() {
			return bitmap;
		}

		@Override
		public void setBitmap(Bitmap bitmap) {
			this.bitmap = bitmap;
		}

		@Override
		public int getIndex() {
			return index;
		}

		@Override
		boolean contains(float x, float y) {
			// The hit test follows the slot outline rather than bounds, so parts of the photo cut
			// off by the clip catch no touches.
			Region region = new Region();
			region.setPath(slots.get(index).clip, new Region(-10000, -10000, 10000, 10000));
			return region.contains((int) x, (int) y);
		}

		@Override
		RectF mark() {
			return slots.get(index).box;
		}

		@Override
		void draw(Canvas canvas) {
			canvas.save();
			canvas.clipPath(slots.get(index).clip);
			super.draw(canvas);
			canvas.restore();
		}
	}

	private static class TextItem extends Item {
		@Override
		boolean contains(float x, float y) {
			return bounds.contains(x, y);
		}

		@Override
		RectF mark() {
			return bounds;
		}
	}

	public void setBGBitmap(Bitmap bitmap) {
		background = bitmap;
	}

	public void releaseBackground() {
		ImageUtils.recycle(background);
		background = null;
	}

	/** Adds a frame slot whose outline runs through the points, relative to (x, y). */
	public void addFrame(int x, int y, ArrayList<Point> points) {
		slots.add(new Slot(x, y, ImageUtils.outline(points)));
	}

	/** Removes every frame slot and the photos in them. */
	public void clearFrames() {
		slots.clear();
		photos.clear();
	}

	/** Puts the photo into slot index, scaled to cover w x h at (x, y). */
	public void addImage(Bitmap bitmap, String tag, int x, int y, int w, int h, int index) {
		PhotoItem item = new PhotoItem(index);
		item.bitmap = bitmap;
		// The larger ratio makes the photo cover the whole w x h box. Example: a 200 x 300 photo
		// for a 400 x 400 box at (10, 10) gets scale 2, size 400 x 600 and bounds (10, -90, 410,
		// 510); the slot clip trims the overflow.
		float scale = Math.max((float) w / bitmap.getWidth(), (float) h / bitmap.getHeight());
		float cw = bitmap.getWidth() * scale, ch = bitmap.getHeight() * scale;
		item.bounds.set(x + (w - cw) / 2, y + (h - ch) / 2, x + (w + cw) / 2, y + (h + ch) / 2);
		photos.add(item);
	}

	/** Takes a photo out of its slot; the slot stays for the photo that prepareSlot readies. */
	public void removeItem(Object obj) {
		// remove matches only the exact item object; anything not in photos, such as a text item,
		// leaves emptiedSlot as it was.
		if (photos.remove(obj)) {
			emptiedSlot = ((PhotoItem) obj).index;
		}
	}

	/** Readies the slot that removeItem emptied for a w x h photo clipped to shape. */
	public void prepareSlot(int w, int h, Path shape) {
		Slot slot = slots.get(emptiedSlot);
		slot.setShape(shape);
		// After setShape the box is forced to w x h at the slot's origin, so mark() outlines that
		// area rather than the bounds of the new outline.
		slot.box.set(slot.x, slot.y, slot.x + w, slot.y + h);
	}

	/** Adds rendered text, centred on the background, as an item that can be moved. */
	public void addTextBitmap(Bitmap bitmap, String path) {
		TextItem item = new TextItem();
		item.bitmap = bitmap;
		// Needs the background to be set. A 200 x 100 text on an 800 x 600 background gets bounds
		// (300, 250, 500, 350).
		float x = (background.getWidth() - bitmap.getWidth()) / 2f;
		float y = (background.getHeight() - bitmap.getHeight()) / 2f;
		item.bounds.set(x, y, x + bitmap.getWidth(), y + bitmap.getHeight());
		texts.add(item);
	}

	public void removeText(Object obj) {
		texts.remove(obj);
	}

	/** The photo and text items. */
	public List<Object> getAllOtherObjectList() {
		// Photos come first and texts last. drawPicture walks this order, so texts lie over
		// photos, and itemAt walks it backwards so the topmost item is hit first. Each call
		// returns a new list.
		ArrayList<Object> all = new ArrayList<Object>(photos);
		all.addAll(texts);
		return all;
	}

	public int getAllOtherObjectSize() {
		return photos.size() + texts.size();
	}

	public void releaseObjects() {
		for (Object item : getAllOtherObjectList()) {
			ImageUtils.recycle(((Item) item).bitmap);
		}
		photos.clear();
		texts.clear();
	}

	public void setDraw(boolean draw) {
		this.draw = draw;
	}

	public void setDrawColor(int color) {
		drawColor = color;
	}

	public void setStrokeWidth(float width) {
		strokeWidth = width;
	}

	public void undo() {
		if (!strokes.isEmpty()) {
			strokes.remove(strokes.size() - 1);
			invalidate();
		}
	}

	public void reset() {
		strokes.clear();
		invalidate();
	}

	/** The composed picture at the background's size, without selection marks. */
	public Bitmap getsavebitmap() {
		if (background == null) {
			return null;
		}
		Bitmap bitmap = Bitmap.createBitmap(background.getWidth(), background.getHeight(),
				Bitmap.Config.ARGB_8888);
		drawPicture(new Canvas(bitmap), false);
		return bitmap;
	}

	private void drawPicture(Canvas canvas, boolean marks) {
		// Layer order is background, then items, then strokes, so strokes always lie on top.
		canvas.drawBitmap(background, 0, 0, null);
		for (Object obj : getAllOtherObjectList()) {
			Item item = (Item) obj;
			item.draw(canvas);
			if (marks && item.selected && item.highlighted) {
				canvas.drawRect(item.mark(), markPaint);
			}
		}
		for (StrokeData stroke : strokes) {
			canvas.drawPath(stroke.getPath(), stroke.getPaint());
		}
	}

	/** Maps the background's pixels to the view: scaled to fit, centred. */
	private Matrix toView() {
		// The smaller ratio fits the whole background: a 500 x 500 background in a 1000 x 800 view
		// gets scale 1.6, is drawn at 800 x 800 and is shifted by (100, 0).
		float scale = Math.min((float) getWidth() / background.getWidth(),
				(float) getHeight() / background.getHeight());
		Matrix matrix = new Matrix();
		matrix.setScale(scale, scale);
		matrix.postTranslate((getWidth() - background.getWidth() * scale) / 2,
				(getHeight() - background.getHeight() * scale) / 2);
		return matrix;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (background == null) {
			return;
		}
		canvas.save();
		canvas.concat(toView());
		drawPicture(canvas, true);
		canvas.restore();
	}

	private Item itemAt(float x, float y) {
		List<Object> all = getAllOtherObjectList();
		for (int i = all.size() - 1; i >= 0; i--) {
			if (((Item) all.get(i)).contains(x, y)) {
				return (Item) all.get(i);
			}
		}
		return null;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (background == null) {
			return false;
		}
		Matrix toPicture = new Matrix();
		// Inverting the view matrix turns the touch into background pixel coordinates, the space
		// where items and strokes live.
		toView().invert(toPicture);
		float[] point = { event.getX(), event.getY() };
		toPicture.mapPoints(point);
		float x = point[0], y = point[1];
		// The hosting Context must implement ResultCallback, or this cast throws
		// ClassCastException.
		ResultCallback callback = (ResultCallback) getContext();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (draw) {
				StrokeData stroke = new StrokeData();
				// Each stroke gets its own paint with the current colour and width, so later
				// setDrawColor or setStrokeWidth calls leave earlier strokes as they are.
				Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
				paint.setStyle(Paint.Style.STROKE);
				paint.setStrokeCap(Paint.Cap.ROUND);
				paint.setStrokeJoin(Paint.Join.ROUND);
				paint.setColor(drawColor);
				paint.setStrokeWidth(strokeWidth);
				stroke.setPaint(paint);
				stroke.setPath(new Path());
				stroke.getPath().moveTo(x, y);
				strokes.add(stroke);
				break;
			}
			touched = itemAt(x, y);
			if (touched == null) {
				callback.onDeselectAll();
				break;
			}
			for (Object obj : getAllOtherObjectList()) {
				((Selectable) obj).setSelected(obj == touched);
			}
			touched.setHighlighted(true);
			// A second touch-down on the same item within the double-tap timeout counts as a
			// double tap: a text item asks for deletion, and a photo asks for editing.
			if (touched == lastTapped
					&& event.getEventTime() - lastTapTime < ViewConfiguration.getDoubleTapTimeout()) {
				// Cleared so that a third tap starts a new pair instead of counting as another
				// double tap.
				lastTapped = null;
				if (touched instanceof TextItem) {
					callback.onDeleteRequest(touched, PickKind.TEXT);
				} else {
					callback.onEditRequest(touched, PickKind.PHOTO);
				}
			} else {
				lastTapped = touched;
				lastTapTime = event.getEventTime();
				callback.onPickRequest(touched,
						touched instanceof TextItem ? PickKind.TEXT : PickKind.PHOTO);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (draw && !strokes.isEmpty()) {
				strokes.get(strokes.size() - 1).getPath().lineTo(x, y);
			} else if (touched != null) {
				// The item moves by the step since the last event: going from x 100 to x 110
				// shifts it 10 pixels right. A photo moves inside its clip, which stays where it
				// is.
				touched.bounds.offset(x - lastX, y - lastY);
			}
			break;
		default:
			touched = null;
			break;
		}
		// Updated after every event, touch-down included, so the first drag step is measured from
		// where the finger went down.
		lastX = x;
		lastY = y;
		invalidate();
		return true;
	}
}
