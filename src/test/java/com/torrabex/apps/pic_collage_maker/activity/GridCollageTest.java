/*
 * Walks the grid collage path: choose a template in SelectGridActivity and wait out its dialog,
 * then return photos. CollageActivity is then opened with the chosen template and paths, and the
 * saved PNG is checked. The test ends by checking frameImage after the grid activity is recreated.
 */
package com.torrabex.apps.pic_collage_maker.activity;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.*;

import androidx.recyclerview.widget.RecyclerView;

import com.torrabex.apps.pic_collage_maker.R;

import java.io.File;
import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class GridCollageTest {
    private static String text(RecyclerView list, int i) {
        return ((TextView) list.getChildAt(i)).getText().toString();
    }

    @Test
    public void templateAdPickerCollageSavedAndShared() throws Exception {
        List<String> p = SelectPhotoActivityTest.writePhotos();
        SelectGridActivity grid = Robolectric.buildActivity(SelectGridActivity.class).setup().get();
        RecyclerView list = grid.findViewById(R.id.recycler_view);
        // rows: header 2, two templates, header 3, three templates, header 4, ...
        assertEquals("2 photos", text(list, 0));
        assertEquals("3 photos", text(list, 3));
        // Clicking a template shows the dialog and holds back the photo picker.
        list.getChildAt(5).performClick();
        assertTrue(grid.dialog.isShowing());
        assertNull(shadowOf(grid).getNextStartedActivity());
        // Advancing the main looper by 1500 ms lets the dialog close and the picker start.
        ShadowLooper.idleMainLooper(1500, MILLISECONDS);
        assertFalse(grid.dialog.isShowing());
        Intent pick = shadowOf(grid).getNextStartedActivity();
        assertEquals(3, pick.getIntExtra("imageCount", 0));
        SelectPhotoActivity picker = Robolectric.buildActivity(SelectPhotoActivity.class, pick).setup().get();
        // The picker's counter reads picked over required, which is 0 of 3 before any choice.
        assertEquals("0/3", picker.totalImageText.getText().toString());

        ArrayList<String> picks = new ArrayList<>(List.of(p.get(0), p.get(1)));
        // Only two photos come back for a three-slot template.
        shadowOf(grid).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectedImages", picks));
        Intent open = shadowOf(grid).getNextStartedActivity();
        assertEquals(3, open.getIntExtra("imageInTemplateCount", 0));
        // the 4th template overall is the 2nd of those with 3 slots
        assertEquals(1, open.getIntExtra("selectedTemplateIndex", -1));
        // The missing third photo becomes an empty path, so the list still holds one entry per
        // slot.
        assertEquals(List.of(p.get(0), p.get(1), ""), open.getStringArrayListExtra("imagePaths"));

        ShadowEnvironment.setExternalStorageState("mounted");
        CollageActivity collage = Robolectric.buildActivity(CollageActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        FrameLayout frame = collage.collage;
        // The frame holds three children: child 1 received a photo, while child 2, the slot with
        // the empty path, has no drawable.
        assertEquals(3, frame.getChildCount());
        assertNotNull(((ImageView) frame.getChildAt(1)).getDrawable());
        assertNull(((ImageView) frame.getChildAt(2)).getDrawable());
        FrameLayout.LayoutParams third = (FrameLayout.LayoutParams) frame.getChildAt(2).getLayoutParams();
        // The third slot starts at 0.5 of the frame on both axes plus 6 px; for example, a 600 px
        // wide frame gives a left margin of 306.
        assertEquals(Math.round(frame.getWidth() * 0.5f) + 6, third.leftMargin);
        assertEquals(Math.round(frame.getHeight() * 0.5f) + 6, third.topMargin);

        collage.findViewById(R.id.done).performClick();
        File png = new File(shadowOf(collage).getNextStartedActivity().getStringExtra("imgPath"));
        assertTrue(png.length() > 0);
        // The file is saved in a folder of external storage under a name made of eight digits, an
        // underscore and six digits.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Pic Collage Maker"), png.getParentFile());
        assertTrue(png.getName().matches("\\d{8}_\\d{6}\\.png"));

        org.robolectric.android.controller.ActivityController<SelectGridActivity> c = Robolectric.buildActivity(SelectGridActivity.class).setup();
        // Sets the field to false on one instance, then checks that the recreated instance also
        // holds false.
        c.get().frameImage = false;
        assertFalse(c.recreate().get().frameImage);
    }
}
