/*
 * Binds ToolClickListener to tool index 2.
 */
package unnamed;

import com.torrabex.apps.pic_collage_maker.activity.ScrapbookActivity;

public class PatternClickListener extends ToolClickListener {
    public PatternClickListener(ScrapbookActivity activity) {
        super(activity, 2);
    }
}
