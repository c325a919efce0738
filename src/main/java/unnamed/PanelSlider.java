/*
 * Click handler behind the frame, filter and border open and close buttons. Subclasses only fix
 * the panel index and the direction.
 */
package unnamed;

import android.view.View;

import com.torrabex.apps.pic_collage_maker.activity.ScrapbookActivity;

/** Slides a scrapbook panel (0 frame, 1 filter, 2 border) up, closing the others and the side menu, or down. */
class PanelSlider implements View.OnClickListener {
    private final ScrapbookActivity activity;
    private final int panel;
    private final boolean up;

    PanelSlider(ScrapbookActivity activity, int panel, boolean up) {
        this.activity = activity;
        this.panel = panel;
        this.up = up;
    }

    @Override
    public void onClick(View v) {
        View[] panels = {activity.frameLayout, activity.filterLayout, activity.borderLayout};
        if (up) {
            // toggle runs only while the menu is showing, so a closed menu stays closed.
            if (activity.slidingMenu.isMenuShowing()) {
                activity.slidingMenu.toggle();
            }
            // All three panels are hidden, the target included, so at most one panel is ever
            // visible once the target is shown.
            for (View other : panels) {
                other.setVisibility(View.GONE);
            }
            panels[panel].setVisibility(View.VISIBLE);
            panels[panel].startAnimation(activity.slideUpAnimation);
        } else {
            panels[panel].startAnimation(activity.slideDownAnimation);
            panels[panel].setVisibility(View.GONE);
        }
    }
}
