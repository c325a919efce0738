/*
 * Checks the main screen's three buttons. Collage and creations open their activities directly,
 * while scrapbook first opens the photo picker with an imageCount of 6. ScrapbookActivity starts
 * only after an OK result, receiving the paths and their count.
 */
package com.torrabex.apps.pic_collage_maker.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.torrabex.apps.pic_collage_maker.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void entriesOpenTheirScreens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        var shadow = shadowOf(main);
        main.findViewById(R.id.btnCollage).performClick();
        assertEquals(SelectGridActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.btnMyCreations).performClick();
        assertEquals(MyCreationActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        main.findViewById(R.id.btnScrapbook).performClick();
        Intent pick = shadow.getNextStartedActivity();
        assertEquals(SelectPhotoActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals(6, pick.getIntExtra("imageCount", 0));
        shadow.receiveResult(pick, Activity.RESULT_CANCELED, null);
        // A cancelled pick must start nothing.
        assertNull(shadow.getNextStartedActivity());
        ArrayList<String> picked = new ArrayList<>(Arrays.asList("/a.png", "/b.png"));
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectedImages", picked));
        Intent scrapbook = shadow.getNextStartedActivity();
        assertEquals(ScrapbookActivity.class.getName(), scrapbook.getComponent().getClassName());
        assertEquals(picked, scrapbook.getStringArrayListExtra("imgList"));
        // The count is sent as a string, here "2" for two paths, not as an int extra.
        assertEquals("2", scrapbook.getStringExtra("noOfImg"));
    }
}
