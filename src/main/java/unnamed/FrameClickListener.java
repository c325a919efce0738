/*
 * Index 0 selects the frame panel in PanelSlider's order, and true slides it up.
 */
package unnamed;

import com.torrabex.apps.pic_collage_maker.activity.ScrapbookActivity;

/** Slides the frame panel up. */
public class FrameClickListener extends PanelSlider {
    public FrameClickListener(ScrapbookActivity activity) {
        super(activity, 0, true);
    }
}
