/*
 * Binds ToolClickListener to tool index 5.
 */
package unnamed;

import com.torrabex.apps.pic_collage_maker.activity.ScrapbookActivity;

public class StickerClickListener extends ToolClickListener {
    public StickerClickListener(ScrapbookActivity activity) {
        super(activity, 5);
    }
}
