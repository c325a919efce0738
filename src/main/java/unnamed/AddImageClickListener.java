/*
 * Passes 0 as ToolClickListener's second argument for the scrapbook screen.
 */
package unnamed;

import com.torrabex.apps.pic_collage_maker.activity.ScrapbookActivity;

public class AddImageClickListener extends ToolClickListener {
    public AddImageClickListener(ScrapbookActivity activity) {
        super(activity, 0);
    }
}
