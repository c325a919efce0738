/*
 * Tests the photo picker against a fake media provider registered under the authority "media", so
 * the activity's queries see the rows that writePhotos builds. The provider returns every row when
 * there is no selection. Otherwise it keeps rows whose album name, in column 1, equals the first
 * selection argument. If rows is null, query returns no cursor at all, which stands for a failed
 * query. One test walks album listing, switching albums, selecting up to the limit, removing a
 * selection and returning paths. The other checks the storage error dialog.
 */
package com.torrabex.apps.pic_collage_maker.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.database.*;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.torrabex.apps.pic_collage_maker.R;

import java.io.File;
import java.nio.file.Files;
import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SelectPhotoActivityTest {
    /** Fake media store (rows filtered by album name); null rows: no cursor. */
    public static class Media extends ContentProvider {
        /**
         * Static so the provider instance that Robolectric creates reads the rows. It must be set
         * before the provider is registered and queried.
         */
        static List<Object[]> rows;

        public boolean onCreate() { return true; }

        public Cursor query(Uri u, String[] projection, String selection, String[] args, String order) {
            if (rows == null) return null;
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] row : rows) {
                // Only the first argument is compared with row[1]; the selection text itself is
                // never parsed.
                if (selection == null || row[1].equals(args[0])) cursor.addRow(row);
            }
            return cursor;
        }

        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /** Photos c0..c2 in album Camera, then t0 in Trips (the newest); returns their paths. */
    static List<String> writePhotos() throws Exception {
        // Copies placeholder.png from the source tree by relative path, so the tests must run from
        // the module directory.
        File dir = Files.createTempDirectory("photos").toFile();
        List<String> paths = new ArrayList<>();
        Media.rows = new ArrayList<>();
        for (String name : new String[]{"c0", "c1", "c2", "t0"}) {
            File f = new File(dir, name + ".png");
            Files.copy(new File("src/main/res/drawable/placeholder.png").toPath(), f.toPath());
            paths.add(f.getPath());
            boolean cam = name.startsWith("c");
            // Each row is album id, album name and path. MatrixCursor requires rows as long as the
            // activity's projection, so that projection must have three columns in this order.
            Media.rows.add(new Object[]{cam ? 1L : 2L, cam ? "Camera" : "Trips", f.getPath()});
        }
        Robolectric.setupContentProvider(Media.class, "media");
        return paths;
    }

    @Test
    public void picksPhotosOfAnAlbumAndReturnsThem() throws Exception {
        List<String> p = writePhotos();
        SelectPhotoActivity a = Robolectric.buildActivity(SelectPhotoActivity.class,
                new Intent().putExtra("imageCount", 3)).setup().get();
        // The counter reads selected/limit, and the limit comes from imageCount.
        assertEquals("0/3", a.totalImageText.getText().toString());
        // Priority 10 is Process.THREAD_PRIORITY_BACKGROUND. The calling thread must not be left
        // at background priority after start-up.
        assertNotEquals(10, android.os.Process.getThreadPriority(android.os.Process.myTid()));
        // Two albums. Trips, which holds the newest photo, is opened first with its single photo.
        assertEquals(2, a.albumList.getAdapter().getCount());
        assertEquals("Trips", a.titleText.getText().toString());
        assertEquals(1, a.photoGrid.getAdapter().getCount());

        a.slidingMenu.toggle();
        // Position 1 is Camera; choosing it also closes the menu.
        a.albumList.performItemClick(null, 1, 1);
        assertFalse(a.slidingMenu.isMenuShowing());
        assertEquals("Camera", a.titleText.getText().toString());
        assertEquals(3, a.photoGrid.getAdapter().getCount());

        // Positions 0, 1 and 2 fill the limit of 3. The repeated click on 0 leaves the count at
        // 3/3.
        for (int i : new int[]{0, 1, 2, 0}) {
            a.photoGrid.performItemClick(null, i, i);
        }
        // Lets posted adapter updates lay out the strip of selected thumbnails before it is
        // counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3/3", a.totalImageText.getText().toString());
        assertEquals(3, a.selectedRecycler.getChildCount());
        a.selectedRecycler.getChildAt(0).findViewById(R.id.delete_img).performClick();
        assertEquals("2/3", a.totalImageText.getText().toString());
        assertFalse(a.images.get(0).selected);
        // Reopening the album keeps the selection flags as they are after the removal.
        a.albumList.performItemClick(null, 1, 1);
        assertFalse(a.images.get(0).selected);
        assertTrue(a.images.get(1).selected);

        // Tapping the counter finishes with RESULT_OK. The selectedImages extra holds c1's path,
        // then c0's.
        a.totalImageText.performClick();
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals(List.of(p.get(1), p.get(0)), shadowOf(a).getResultIntent().getStringArrayListExtra("selectedImages"));
    }

    @Test
    public void failedMediaQueryShowsStorageDialog() {
        // Null rows make the query return no cursor.
        Media.rows = null;
        Robolectric.setupContentProvider(Media.class, "media");
        SelectPhotoActivity a = Robolectric.buildActivity(SelectPhotoActivity.class).setup().get();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(a.getString(R.string.sdcard_error),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        ((androidx.appcompat.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button's finish runs once the looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing());
    }
}
