/*
 * Index 0, the frame panel, with false so PanelSlider animates it down and hides it.
 */
package unnamed;

import com.torrabex.apps.pic_collage_maker.activity.ScrapbookActivity;

/** Slides the frame panel down. */
public class FrameCloseClickListener extends PanelSlider {
    public FrameCloseClickListener(ScrapbookActivity activity) {
        super(activity, 0, false);
    }
}
