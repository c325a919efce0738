package unnamed;

import android.content.Context;
import android.view.MotionEvent;

import androidx.core.content.ContextCompat;

import com.torrabex.apps.pic_collage_maker.R;
import com.torrabex.apps.pic_collage_maker.sticker.StickerView;

/** The lock icon's event: toggles the current sticker's lock and shows the matching icon. */
public class StickerActionHandler implements StickerIcon.IconEvent {
    private final Context context;

    public StickerActionHandler(Context context) {
        this.context = context;
    }

    @Override
    public void onEvent(StickerView view, MotionEvent event) {
        if (event.getActionMasked() != MotionEvent.ACTION_UP) {
            return;
        }
        Sticker sticker = view.getCurrentSticker();
        sticker.setLocked(!sticker.isLocked());
        int res = sticker.isLocked() ? R.mipmap.sticker_lock : R.mipmap.sticker_unlock;
        StickerIcon icon = new StickerIcon(ContextCompat.getDrawable(context, res), 0);
        icon.setIconEvent(this);
        sticker.getIcons().set(3, icon);
        view.invalidate();
    }
}
