/*
 * Checks the sliding-menu shell around ScrapbookActivity. Child 0 of the menu is the behind view
 * holding the tool buttons, and child 1 is the content holding the capture layout. Home toggles
 * the menu. After each toggle, one second of looper time lets the slide finish before translation,
 * padding, alpha and visibility are read.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.torrabex.apps.pic_collage_maker.R;
import com.torrabex.apps.pic_collage_maker.activity.ScrapbookActivity;
import com.torrabex.apps.pic_collage_maker.slidingmenu.SlidingMenu;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {
    @Test
    public void homeButtonSlidesContentAsideAndBack() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScrapbookActivity.class)
                .putExtra("imgList", new ArrayList<String>()).putExtra("noOfImg", "0");
        ScrapbookActivity activity = Robolectric.buildActivity(ScrapbookActivity.class, intent).setup().get();
        SlidingMenu menu = activity.getSlidingMenu();
        View behind = menu.getChildAt(0);
        View content = menu.getChildAt(1);
        View tool = activity.findViewById(R.id.btnAddImage);
        assertNotNull(tool);
        assertTrue(isInside(tool, behind));
        assertTrue(isInside(activity.findViewById(R.id.captureLayout), content));
        // When the menu is open, the content slides right by the menu width minus this offset, so
        // an offset-wide strip of it stays on screen.
        int offset = activity.getResources().getDimensionPixelSize(R.dimen.slidingmenu_offset);
        // The behind view stays invisible while the menu is closed.
        assertEquals(View.INVISIBLE, behind.getVisibility());

        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(menu.isMenuShowing());
        assertEquals(menu.getWidth() - offset, content.getTranslationX(), 0.5f);
        // The behind view is padded on the right by the same offset.
        assertEquals(offset, behind.getPaddingRight());
        assertEquals(1f, behind.getAlpha(), 0f);
        assertEquals(View.VISIBLE, behind.getVisibility());

        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(menu.isMenuShowing());
        // Closing returns the content to zero translation and hides the behind view again.
        assertEquals(0f, content.getTranslationX(), 0f);
        assertEquals(View.INVISIBLE, behind.getVisibility());
    }

    private static boolean isInside(View view, View ancestor) {
        // Climbs the parent chain until a parent is not a View, which happens at the window root.
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == ancestor) {
                return true;
            }
        }
        return false;
    }
}
