/*
 * An icon drawn at one corner of a sticker, chosen by gravity, with an optional handler for
 * touches on it.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import com.torrabex.apps.pic_collage_maker.sticker.StickerView;

/** Gravity: corner 0 top left, 1 top right, 2 bottom left, 3 bottom right. */
public class StickerIcon {
    public final Drawable drawable;
    public final int gravity;
    /**
     * Null until setIconEvent is called; StickerActionHandler sets it on each icon it creates.
     */
    public IconEvent event;

    /** Gets each event of a touch begun on the icon. */
    public interface IconEvent {
        void onEvent(StickerView view, MotionEvent event);
    }

    /**
     * Gravity is not checked against the 0 to 3 range.
     */
    public StickerIcon(Drawable drawable, int gravity) {
        this.drawable = drawable;
        this.gravity = gravity;
    }

    public void setIconEvent(IconEvent event) {
        this.event = event;
    }
}
