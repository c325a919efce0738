/*
 * Binds the shared tool click behaviour to tool position 6 of the scrapbook activity.
 */
package unnamed;

import com.torrabex.apps.pic_collage_maker.activity.ScrapbookActivity;

public class TextClickListener extends ToolClickListener {
    public TextClickListener(ScrapbookActivity activity) {
        super(activity, 6);
    }
}
