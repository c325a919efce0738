/*
 * Mutable state for the focus circle, shared by the blur view, its editor and the mask outline.
 * Size and feather radius are fixed at construction, while the centre moves.
 */
package unnamed;

import android.graphics.Bitmap;

/** The focus circle: centre (image px), sharp diameter, feather radius, and the blurred bitmap outside it. */
public class BlurMaskParams {
    private final float[] center;
    private final float size;
    private final float radius;
    /**
     * Read directly by the editor and the outline to decide whether focus mode is active.
     */
    boolean visible;
    Bitmap bitmap;

    public BlurMaskParams(float[] center, float size, float radius) {
        // The array is stored, not copied, so setCenter also writes into the caller's array.
        this.center = center;
        this.size = size;
        this.radius = radius;
    }

    public float[] getCenter() {
        return center;
    }

    /** Moves the centre to the given image pixel. */
    public void setCenter(float x, float y) {
        center[0] = x;
        center[1] = y;
    }

    public float getSize() {
        return size;
    }

    public float getRadius() {
        return radius;
    }

    public void release() {
        // Drops the reference to the blurred bitmap; showMode(0) has nothing to show after this
        // until setBitmap runs again.
        bitmap = null;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
