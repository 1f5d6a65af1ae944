/*
 * Plain holder for the strings of one background from dual_frames.txt: link, thumb, xyaxis,
 * pathdata and bgsize, with KEY_ constants holding those field names. ScreenBackgrounds reads
 * xyAxis, pathData and bgSize and passes them on to Photo_Paste_Screen as Intent extras under the
 * same names; link and thumb have setters only.
 */
package com.prironex.flowerphotoframes.bglist;

/**
 * One entry of assets/dual_frames.txt: a background and the geometry of its frames.
 */
public class BackgroundItem {
	public static final String KEY_LINK = "link";
	public static final String KEY_THUMB = "thumb";
	public static final String KEY_XY_AXIS = "xyaxis";
	public static final String KEY_PATH_DATA = "pathdata";
	public static final String KEY_BG_SIZE = "bgsize";

	private String link;
	private String thumb;
	private String xyAxis;
	private String pathData;
	private String bgSize;

	public void setLink(String link) {
		this.link = link;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	public String getXyAxis() {
		return xyAxis;
	}

	public void setXyAxis(String xyAxis) {
		this.xyAxis = xyAxis;
	}

	public String getPathData() {
		return pathData;
	}

	public void setPathData(String pathData) {
		this.pathData = pathData;
	}

	public String getBgSize() {
		return bgSize;
	}

	public void setBgSize(String bgSize) {
		this.bgSize = bgSize;
	}
}
