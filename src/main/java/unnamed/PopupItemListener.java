/*
 * Menu handler for the pattern screen's popup: any item opens the market page, and returning true
 * marks the click as handled.
 */
package unnamed;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.torrabex.apps.pic_collage_maker.activity.PatternActivity;

/**
 * "Rate us", the option menu's one item, opens the market page.
 */
public class PopupItemListener implements PopupMenu.OnMenuItemClickListener {
    public final PatternActivity activity;

    public PopupItemListener(PatternActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        activity.openMarketPage(activity);
        return true;
    }
}
