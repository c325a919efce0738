/*
 * Menu handler for the grid screen's popup: whatever item is chosen, it calls openPlayStore and
 * returns true so the menu treats the click as consumed.
 */
package unnamed;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.torrabex.apps.pic_collage_maker.activity.SelectGridActivity;

/**
 * "Rate us", the option menu's one item, opens the store page.
 */
public class PopupMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final SelectGridActivity activity;

    public PopupMenuItemListener(SelectGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        activity.openPlayStore(activity);
        return true;
    }
}
