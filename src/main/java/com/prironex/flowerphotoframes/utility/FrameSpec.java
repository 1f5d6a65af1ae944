/*
 * Holds a frame's size, position and outline points as its caller sets them; setBgSize stores the
 * size that getSize returns. getShape builds a new closed Path from the current points on each
 * call, so it reflects later edits to the point list.
 */
package com.prironex.flowerphotoframes.utility;

import android.graphics.Path;
import android.graphics.Point;

import java.util.ArrayList;

/**
 * One frame of a background: its size, its position and the points of its outline, relative to
 * the position.
 */
public class FrameSpec {
	private Point size;
	private Point position;
	private ArrayList<Point> path;

	public void setBgSize(Point size) {
		this.size = size;
	}

	public Point getSize() {
		return size;
	}

	public void setPosition(Point position) {
		this.position = position;
	}

	public Point getPosition() {
		return position;
	}

	public void setPath(ArrayList<Point> path) {
		this.path = path;
	}

	public ArrayList<Point> getPath() {
		return path;
	}

	/**
	 * The closed outline through the points.
	 */
	public Path getShape() {
		return ImageUtils.outline(path);
	}
}
