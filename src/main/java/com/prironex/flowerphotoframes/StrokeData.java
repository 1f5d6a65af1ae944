/*
 * Holds one stroke as a Path together with the Paint it is drawn with; both are null until set.
 */
package com.prironex.flowerphotoframes;

import android.graphics.Paint;
import android.graphics.Path;

public class StrokeData {
    private Path path;
    private Paint paint;
    
    public Path getPath() {
        return this.path;
    }
    
    public void setPath(final Path path) {
        this.path = path;
    }
    
    public Paint getPaint() {
        return this.paint;
    }
    
    public void setPaint(final Paint paint) {
        this.paint = paint;
    }
}
