/*
 * A ToolClickListener preset to tool number 1 of the scrapbook activity.
 */
package unnamed;

import com.torrabex.apps.pic_collage_maker.activity.ScrapbookActivity;

public class BgClickListener extends ToolClickListener {
    public BgClickListener(ScrapbookActivity activity) {
        super(activity, 1);
    }
}
