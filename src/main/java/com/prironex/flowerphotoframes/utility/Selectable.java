/*
 * CustomView selects the touched item, deselects all the others and highlights the touched one.
 */
package com.prironex.flowerphotoframes.utility;

/**
 * An item on the canvas. It shows its mark only while it is both selected and highlighted.
 */
public interface Selectable {

	void setHighlighted(boolean highlighted);

	void setSelected(boolean selected);
}
