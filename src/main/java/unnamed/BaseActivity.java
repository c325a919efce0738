/*
 * Activity base that lazily owns one sliding side menu per activity and lets the action bar's home
 * button open and close it.
 */
package unnamed;

import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.torrabex.apps.pic_collage_maker.slidingmenu.SlidingMenu;

/** Base of the app's activities; those with a side menu call setBehindContentView after setContentView. */
public class BaseActivity extends AppCompatActivity {
    private SlidingMenu slidingMenu;

    public SlidingMenu getSlidingMenu() {
        // Created on first use and reused after that, so the menu set by setBehindContentView is
        // the same one toggled later.
        if (slidingMenu == null) {
            slidingMenu = new SlidingMenu(this);
        }
        return slidingMenu;
    }

    /** Inflates the menu, puts it around the content view and shows the action bar's home button. */
    public void setBehindContentView(int layout) {
        getSlidingMenu().setMenu(layout);
        // slidingMenu can be read directly here because getSlidingMenu on the line before has just
        // created it.
        slidingMenu.attachToActivity(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home button is handled here; every other item goes to the default handling.
        if (item.getItemId() == android.R.id.home) {
            getSlidingMenu().toggle();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
