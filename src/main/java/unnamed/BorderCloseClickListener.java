/*
 * Same panel 2 as BorderClickListener, with the flag false instead of true.
 */
package unnamed;

import com.torrabex.apps.pic_collage_maker.activity.ScrapbookActivity;

/** Slides the border panel down. */
public class BorderCloseClickListener extends PanelSlider {
    public BorderCloseClickListener(ScrapbookActivity activity) {
        super(activity, 2, false);
    }
}
