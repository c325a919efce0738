/*
 * Same panel index 1 as the opener, with false so PanelSlider animates it down and hides it.
 */
package unnamed;

import com.torrabex.apps.pic_collage_maker.activity.ScrapbookActivity;

/** Slides the filter panel down. */
public class FilterCloseClickListener extends PanelSlider {
    public FilterCloseClickListener(ScrapbookActivity activity) {
        super(activity, 1, false);
    }
}
