/*
 * A Sticker whose content, and so its width and height, come from one fixed Drawable given at
 * construction.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public class DrawableSticker extends Sticker {
    private final Drawable drawable;

    public DrawableSticker(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }
}
