/*
 * A ToolClickListener preset to tool number 3 of the scrapbook activity.
 */
package unnamed;

import com.torrabex.apps.pic_collage_maker.activity.ScrapbookActivity;

public class BlurClickListener extends ToolClickListener {
    public BlurClickListener(ScrapbookActivity activity) {
        super(activity, 3);
    }
}
