/*
 * Toggles the current sticker's lock when a touch on its lock icon ends, and swaps in the matching
 * lock or unlock icon.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;

import androidx.core.content.ContextCompat;

import com.torrabex.apps.pic_collage_maker.R;
import com.torrabex.apps.pic_collage_maker.sticker.StickerView;

/** The lock icon's event. */
public class StickerActionHandler implements StickerIcon.IconEvent {
    private final Context context;

    public StickerActionHandler(Context context) {
        this.context = context;
    }

    @Override
    public void onEvent(StickerView view, MotionEvent event) {
        // Only ACTION_UP acts, so one tap toggles once even though down and move events also
        // arrive.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            Sticker s = view.getCurrentSticker();
            s.setLocked(!s.isLocked());
            int res = s.isLocked() ? R.mipmap.sticker_lock : R.mipmap.sticker_unlock;
            // The new icon carries gravity 0 and this same handler, so later taps keep toggling.
            StickerIcon icon = new StickerIcon(ContextCompat.getDrawable(context, res), 0);
            icon.setIconEvent(this);
            // Slot 3 holds the lock icon; set throws IndexOutOfBoundsException on a list with
            // fewer than four icons.
            s.getIcons().set(3, icon);
        }
    }
}
