/*
 * Tests the saved-creations gallery over a folder in external storage that the @Before method
 * fills with two PNG copies. Helpers build the activity, build a fresh cell view for the first
 * item, click dialog buttons, poll the looper and check a share chooser. The tests cover opening
 * and sharing a creation, deleting one or all creations, and the warning shown when storage is
 * missing.
 */
package com.torrabex.apps.pic_collage_maker.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.*;
import android.view.View;
import android.widget.*;

import androidx.appcompat.app.AlertDialog;

import com.torrabex.apps.pic_collage_maker.R;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class MyCreationActivityTest {
    private File dir;
    private MyCreationActivity activity;
    private GridView grid;

    @Before
    public void write() throws Exception {
        // Marked as mounted so that Environment returns the external directory the activity lists.
        ShadowEnvironment.setExternalStorageState("mounted");
        dir = new File(Environment.getExternalStorageDirectory(), "Pic Collage Maker");
        dir.mkdirs();
        for (String n : new String[]{"one.png", "two.png"}) {
            // The same drawable PNG is copied under two names, giving the grid two creations.
            Files.copy(new File("src/main/res/drawable/ic_share.png").toPath(), new File(dir, n).toPath());
        }
    }

    private void open() {
        activity = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        grid = activity.findViewById(R.id.gridView);
    }

    private View cell(int id) {
        // A null convertView forces a new cell for position 0, so clicks reach listeners bound to
        // the first creation.
        return grid.getAdapter().getView(0, null, grid).findViewById(id);
    }

    private void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Idling runs whatever the button's handler posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Polls for at most 200 rounds of idling plus a 10 ms sleep and never fails by itself;
        // callers assert afterwards.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private void assertShares(Intent chooser, File file) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        // The receiving app needs read permission on the content Uri.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The Uri must use ShareActivity.AUTHORITY and end with the file's name.
        assertEquals(ShareActivity.AUTHORITY, uri.getAuthority());
        assertEquals(file.getName(), uri.getLastPathSegment());
    }

    @Test
    public void cellsOpenAndShareTheirCreation() throws Exception {
        open();
        assertEquals(2, grid.getAdapter().getCount());
        ImageView picture = grid.getChildAt(0).findViewById(R.id.imageView);
        assertEquals(160, picture.getHeight()); // 160dp at the default mdpi
        // The thumbnail may show the placeholder at first, so the looper is polled until another
        // drawable replaces it.
        idleUntil(() -> shadowOf(picture.getDrawable()).getCreatedFromResId() != R.drawable.placeholder);
        assertNotEquals(R.drawable.placeholder, shadowOf(picture.getDrawable()).getCreatedFromResId());
        File first = new File(activity.imagePaths.get(0));
        cell(R.id.imgShare).performClick();
        assertShares(shadowOf(activity).getNextStartedActivity(), first);

        cell(R.id.imageView).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        // Tapping the picture opens the viewer with the file's path.
        assertEquals(first.getPath(), view.getStringExtra("imgPath"));
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, view).setup().get();
        var image = (ImageView) share.findViewById(R.id.imgShow);
        // The viewer's image also arrives after setup, so it is polled as well.
        idleUntil(() -> image.getDrawable() != null);
        assertNotNull(image.getDrawable());
        share.findViewById(R.id.btnShare).performClick();
        assertShares(shadowOf(share).getNextStartedActivity(), first);
    }

    @Test
    public void deletesOneOrAllAfterYes() {
        ShadowContentResolver.registerProviderInternal("media", null); // resolver records deletes
        open();
        File first = new File(activity.imagePaths.get(0));
        // A cell's delete button removes the file at once, without a dialog.
        cell(R.id.imgDelete).performClick();
        assertFalse(first.exists());
        assertEquals(1, grid.getAdapter().getCount());
        activity.findViewById(R.id.layDelete).performClick();
        // Answering no keeps the remaining file.
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(1, dir.list().length);
        activity.findViewById(R.id.layDelete).performClick();
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals(0, dir.list().length);
        assertEquals(0, grid.getAdapter().getCount());
        // With no creations left, the empty-state view is shown.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_data).getVisibility());
    }

    @Test
    public void unmountedStorageWarnsThenFinishes() {
        // With removed storage, opening shows a dialog whose positive button finishes the
        // activity.
        ShadowEnvironment.setExternalStorageState("removed");
        open();
        answer(AlertDialog.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }
}
