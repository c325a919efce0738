/*
 * Holds one slot's fractional rectangle, fixed at construction, and a settable photo path that
 * starts out null.
 */
package unnamed;

import android.graphics.RectF;

/** One photo place of a template: its rectangle as fractions of the collage, and the photo put there. */
public class TemplateImageSlot {
    public final RectF rect;
    public String imagePath;

    public TemplateImageSlot(RectF rect) {
        this.rect = rect;
    }
}
