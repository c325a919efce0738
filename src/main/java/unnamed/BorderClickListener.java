/*
 * A PanelSlider preset to panel 2 with the flag true; the close listener passes false.
 */
package unnamed;

import com.torrabex.apps.pic_collage_maker.activity.ScrapbookActivity;

/** Slides the border panel up. */
public class BorderClickListener extends PanelSlider {
    public BorderClickListener(ScrapbookActivity activity) {
        super(activity, 2, true);
    }
}
