/*
 * Panel index 1 is the filter panel in PanelSlider's order, and true slides it up.
 */
package unnamed;

import com.torrabex.apps.pic_collage_maker.activity.ScrapbookActivity;

/** Slides the filter panel up. */
public class FilterClickListener extends PanelSlider {
    public FilterClickListener(ScrapbookActivity activity) {
        super(activity, 1, true);
    }
}
