/*
 * Handles a tool tap by closing the activity's sliding menu if it is open, then passing the stored
 * position to showAdAndNavigate.
 */
package unnamed;

import android.view.View;

import com.torrabex.apps.pic_collage_maker.activity.ScrapbookActivity;

public class ToolClickListener implements View.OnClickListener {
    protected final ScrapbookActivity activity;
    private final int position;

    public ToolClickListener(ScrapbookActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The check comes first so that toggle only ever closes the menu; on a closed menu it
        // would open it.
        if (activity.slidingMenu.isMenuShowing()) {
            activity.slidingMenu.toggle();
        }
        activity.showAdAndNavigate(position);
    }
}
