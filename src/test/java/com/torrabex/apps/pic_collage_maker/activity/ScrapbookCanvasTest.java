/*
 * Drives ScrapbookActivity under Robolectric through its sticker canvas, the add-image picker, the
 * first-launch overlay, the done/save flow and the tool buttons, and checks each outcome through
 * shadows. Helpers write blank PNG photos of chosen sizes into a temporary folder and launch the
 * activity with their paths. They then lay the sticker view out at 400x400 so that synthetic
 * touches have real coordinates. A recording Canvas counts drawn bitmaps by width to tell which
 * photos are still on the canvas. Touch points come from sticker corners mapped through each
 * sticker's matrix, so the gestures follow whatever transform the view has applied.
 */
package com.torrabex.apps.pic_collage_maker.activity;

import static android.view.MotionEvent.*;
import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.*;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.torrabex.apps.pic_collage_maker.R;
import com.torrabex.apps.pic_collage_maker.sticker.StickerView;

import java.io.*;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import unnamed.Sticker;

@RunWith(RobolectricTestRunner.class)
public class ScrapbookCanvasTest {
    /**
     * Each test gets fresh files that JUnit deletes afterwards, so launches never see a previous
     * test's photos.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Writes a blank w x h ARGB PNG and returns its path. Each test gives its photos different
     * widths so drawn can tell them apart.
     */
    private String photo(int w, int h) throws IOException {
        File f = tmp.newFile();
        try (OutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f.getPath();
    }

    private ScrapbookActivity launch(String... paths) {
        // Passes the extras the activity reads at start-up: the path list under imgList and a
        // count string under noOfImg.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ScrapbookActivity.class)
                .putStringArrayListExtra("imgList", new ArrayList<>(Arrays.asList(paths))).putExtra("noOfImg", "2");
        // setup() runs create, start, resume and makes the window visible, so views exist before
        // the layout call.
        ScrapbookActivity a = Robolectric.buildActivity(ScrapbookActivity.class, i).setup().get();
        // Gives the sticker view 400x400 bounds. A touch at (399,399) then lands inside the view
        // but away from the small photos.
        a.stickerView.layout(0, 0, 400, 400);
        return a;
    }

    /**
     * Counts only calls to the drawBitmap(Bitmap, float, float, Paint) overload whose bitmap has
     * the given width. Other overloads fall through to the tiny backing bitmap and are not
     * counted.
     */
    private static int drawn(View v, int width) {
        int[] n = {0};
        v.draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawBitmap(Bitmap b, float x, float y, Paint p) {
                // With photos 41 and 29 pixels wide, each one drawn once gives a count of 1 for
                // its width.
                n[0] += b.getWidth() == width ? 1 : 0;
            }
        });
        return n[0];
    }

    /** Top left, top right, centre. */
    private static float[] at(Sticker s) {
        // Six coordinates in the sticker's own space: top-left (0,0), top-right (width,0) and
        // centre. Mapping them through the sticker matrix gives view coordinates at indices 0, 2
        // and 4.
        float[] p = {0, 0, s.getWidth(), 0, s.getWidth() / 2f, s.getHeight() / 2f};
        s.matrix.mapPoints(p);
        return p;
    }

    private static void touch(View v, float[] p, int i, float dx, int... actions) {
        for (int action : actions) {
            // DOWN lands exactly on the point; MOVE and UP are shifted by dx along x. For example,
            // with p[4]=200 and dx=10, DOWN is at 200 and MOVE/UP are at 210.
            v.dispatchTouchEvent(obtain(0, 0, action, p[i] + (action == ACTION_DOWN ? 0 : dx), p[i + 1], 0));
        }
    }

    @Test
    public void photosBecomeStickersThatMoveLockAndDelete() throws IOException {
        StickerView v = launch(photo(41, 30), photo(29, 50)).stickerView;
        assertEquals(1, drawn(v, 41));
        assertEquals(1, drawn(v, 29));
        Sticker s = v.getCurrentSticker();
        // A tap on empty canvas clears the selection.
        touch(v, new float[]{399, 399}, 0, 0, ACTION_DOWN, ACTION_UP);
        assertNull(v.getCurrentSticker());
        float[] p = at(s);
        // Dragging the centre 10 px to the right selects the sticker again and moves its centre by
        // the same 10 px.
        touch(v, p, 4, 10, ACTION_DOWN, ACTION_MOVE, ACTION_UP);
        assertSame(s, v.getCurrentSticker());
        assertEquals(p[4] + 10, at(s)[4], 0.01);
        // The top-left corner icon toggles the lock. Afterwards icon index 3 is drawn from the
        // lock mipmap.
        touch(v, p = at(s), 0, 0, ACTION_DOWN, ACTION_UP);
        assertTrue(s.isLocked());
        assertEquals(R.mipmap.sticker_lock, shadowOf(s.getIcons().get(3).drawable).getCreatedFromResId());
        // While the sticker is locked, the same drag leaves its centre where it was.
        touch(v, p, 4, 10, ACTION_DOWN, ACTION_MOVE, ACTION_UP);
        assertEquals(p[4], at(s)[4], 0.01);
        // The top-right icon deletes the sticker and clears the selection. The 29-wide photo is
        // then no longer drawn, so s was that photo.
        touch(v, p, 2, 0, ACTION_DOWN, ACTION_UP);
        assertNull(v.getCurrentSticker());
        assertEquals(0, drawn(v, 29));
    }

    @Test
    public void addImageAddsThePickedPhotoOrToasts() throws IOException {
        ScrapbookActivity a = launch();
        a.findViewById(R.id.btnAddImage).performClick();
        // The pick intent is checked only after the main looper is advanced 1500 ms, so any
        // shorter posted delay before the start has already run.
        idleMainLooper(1500, MILLISECONDS);
        Intent pick = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The border panel is made visible first so the test can show that adding a photo hides
        // it.
        a.borderLayout.setVisibility(View.VISIBLE);
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(photo(20, 10)))));
        assertEquals(20, a.stickerView.getCurrentSticker().getOriginalBitmap().getWidth());
        assertEquals(View.GONE, a.borderLayout.getVisibility());
        // The URI points at a file that does not exist, so decoding fails and the activity shows
        // the toast instead of adding a sticker.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(tmp.getRoot(), "x"))));
        assertEquals("Select another image", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void overlayShowsOnFirstLaunchOnly() {
        // The first launch shows the overlay dialog; clicking its layout dismisses it.
        launch();
        Dialog overlay = ShadowDialog.getLatestDialog();
        overlay.findViewById(R.id.overlayLayout).performClick();
        assertFalse(overlay.isShowing());
        launch();
        // The second launch opens no new dialog, so the latest dialog is still the first one.
        assertSame(overlay, ShadowDialog.getLatestDialog());
    }

    @Test
    public void doneSavesPngAndOpensShare() throws Exception {
        // External storage must report mounted, or the save target under it is not used.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ScrapbookActivity a = launch(photo(40, 30));
        File dir = new File(Environment.getExternalStorageDirectory(), a.getString(R.string.app_name));
        assertTrue(dir.createNewFile()); // a file where the folder goes: the save fails
        a.findViewById(R.id.layDone).performClick();
        // The save completes asynchronously. The loop polls up to 300 times, sleeping 10 ms and
        // running the main looper each time, about 3 s of wall time before the assertion.
        for (int n = 0; ShadowToast.getLatestToast() == null && n < 300; n++) {
            Thread.sleep(10);
            idleMainLooper(100, MILLISECONDS);
        }
        assertEquals("Could not save the image", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        // Removing the blocking file lets the second save create the app-name folder and write the
        // PNG into it.
        dir.delete();
        a.findViewById(R.id.layDone).performClick();
        Intent share;
        for (int n = 0; (share = shadowOf(a).getNextStartedActivity()) == null && n < 300; n++) {
            Thread.sleep(10);
            idleMainLooper(100, MILLISECONDS);
        }
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        File png = new File(share.getStringExtra("imgPath"));
        assertEquals(new File(Environment.getExternalStorageDirectory(), a.getString(R.string.app_name)), png.getParentFile());
        assertTrue(png.getName().endsWith(".png") && png.length() > 0);
    }

    @Test
    public void toolsAlternateAdsAndNeedNetwork() {
        ScrapbookActivity a = launch();
        // Four background clicks. For n=0 and n=3 (n % 3 == 0), a wait dialog shows and
        // BackgroundActivity starts only after the 1500 ms idle. For n=1 and n=2, it starts at
        // once with no dialog.
        for (int n = 0; n < 4; n++) {
            a.findViewById(R.id.btnBG).performClick();
            Dialog wait = ShadowDialog.getLatestDialog();
            assertEquals(n % 3 == 0, wait.isShowing());
            assertEquals(n % 3 != 0, shadowOf(a).getNextStartedActivity() != null);
            idleMainLooper(1500, MILLISECONDS);
            if (n % 3 == 0) {
                assertFalse(wait.isShowing());
                assertEquals(BackgroundActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
            }
        }
        // Crop with no selected sticker only toasts the select string.
        a.findViewById(R.id.btnCrop).performClick();
        assertEquals(a.getString(R.string.select), ShadowToast.getTextOfLatestToast());
        // With no active network, the text tool shows the network-error dialog and starts nothing.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        a.findViewById(R.id.btnText).performClick();
        idleMainLooper(1500, MILLISECONDS);
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(a.getString(R.string.network_error_message), message.getText().toString());
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
