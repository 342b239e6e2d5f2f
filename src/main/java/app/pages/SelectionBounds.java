/*
 * Holds the geometry of one shape selection owned by a ShapeBrush and turns it into an enclosing
 * rectangle whose layout depends on the brush's shape type.
 */
package app.pages;

import android.graphics.RectF;

public final class SelectionBounds {
    public final ShapeBrush owner;
    public float centerX;
    public float centerY;
    public float offsetX;
    public float offsetY;
    public float padding;
    public float pointX;
    public float pointY;
    public float radius;
    public float startX;
    public float startY;
    public boolean hasShadow;

    public SelectionBounds(ShapeBrush owner) {
        this.owner = owner;
    }

    /**
     * Overwrites rect. Type 4 uses a circle around the center plus offset and point as absolute
     * positions; other types use a square whose half-side is 1.42 times the larger absolute
     * offset, e.g. offsets (10, -20) give 28.4, and type 3 adds the point.
     */
    public final void computeBounds(RectF rect) {
        ShapeBrush brush = this.owner;
        if (brush.getShapeType() == 4) {
            float cx = this.centerX;
            float r = this.radius;
            float cy = this.centerY;
            rect.set(cx - r, cy - r, cx + r, cy + r);
            rect.union(this.offsetX, this.offsetY);
            rect.union(this.pointX, this.pointY);
        } else {
            float extent = Math.max(Math.abs(this.offsetX), Math.abs(this.offsetY)) * 1.42f;
            float cx = this.centerX;
            float cy = this.centerY;
            rect.set(cx - extent, cy - extent, cx + extent, cy + extent);
            if (brush.getShapeType() == 3) {
                rect.union(this.pointX, this.pointY);
            }
        }
        // The negative inset grows every side by padding plus 3.
        rect.inset(-this.padding - 3.0f, -this.padding - 3.0f);
    }
}
