/*
 * Sticker view callback: every added sticker makes the scrapbook run handleBackNavigation, and the
 * sticker itself is ignored.
 */
package unnamed;

import com.torrabex.apps.pic_collage_maker.activity.ScrapbookActivity;
import com.torrabex.apps.pic_collage_maker.sticker.StickerView;

public class StickerLoadedListener implements StickerView.OnStickerOperationListener {
    private final ScrapbookActivity activity;

    public StickerLoadedListener(ScrapbookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStickerAdded(Sticker sticker) {
        activity.handleBackNavigation();
    }
}
