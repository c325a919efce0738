/*
 * Drives BlurImageActivity end to end: it opens with a photo pick, blurs the returned picture and,
 * on done, stores the result in ActivityResultCache.blurBitmap. One test covers a whole-image
 * blur, a focus mode that keeps a circle sharp, dragging that circle, and mask parameters
 * surviving a reblur. The other test checks that a cancelled pick finishes with no bitmap. The
 * activity and its shadow are built per test instance, so each test begins with the pick request
 * pending.
 */
package com.torrabex.apps.pic_collage_maker.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.torrabex.apps.pic_collage_maker.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import unnamed.ActivityResultCache;
import unnamed.BlurMaskParams;
import unnamed.BlurView;

@RunWith(RobolectricTestRunner.class)
public class BlurImageActivityTest {
    private final BlurImageActivity activity = Robolectric.buildActivity(BlurImageActivity.class).setup().get();
    private final ShadowActivity shadow = shadowOf(activity);

    /**
     * Pressing done finishes with a result and refreshes the static bitmap, so each call reads the
     * newest output.
     */
    private Bitmap done() {
        activity.findViewById(R.id.btnDone).performClick();
        return ActivityResultCache.blurBitmap;
    }

    @Test
    public void blursPickedPhotoWholeOrAroundSharpFocusAndKeepsMaskOnReblur() throws Exception {
        // Runs AsyncTask work inline, so the blur completes while the looper is idled.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        int n = 150;
        int[] px = new int[n * n];
        for (int i = 0; i < px.length; i++) {
            // Builds a checkerboard of 3-pixel squares: pixel (70, 70) gives 23 + 23 = 46, which
            // is even and black, and (73, 70) gives 24 + 23 = 47, which is odd and white.
            px[i] = (i % n / 3 + i / n / 3) % 2 == 0 ? Color.BLACK : Color.WHITE;
        }
        Bitmap photo = Bitmap.createBitmap(n, n, Bitmap.Config.ARGB_8888);
        photo.setPixels(px, 0, n, 0, 0, n, n);
        File file = new File(activity.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent pick = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Returns the picked file's Uri as the pick result; idling then lets the load and the
        // first blur finish.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        shadowOf(getMainLooper()).idle();

        Bitmap blurred = done();
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(n, blurred.getWidth());
        assertEquals(n, blurred.getHeight());
        // Neighbouring black and white squares must end up within 20 of each other in red, which
        // shows that the checkerboard was smoothed.
        assertTrue(Math.abs(Color.red(blurred.getPixel(70, 70)) - Color.red(blurred.getPixel(73, 70))) < 20);

        activity.findViewById(R.id.btnBlurFocus).performClick();
        Bitmap focus = done();
        // In focus mode the centre pixel keeps its original colour, while a corner matches the
        // full blur.
        assertEquals(photo.getPixel(75, 75), focus.getPixel(75, 75));
        assertEquals(blurred.getPixel(0, 0), focus.getPixel(0, 0));

        BlurView view = activity.findViewById(R.id.blurView);
        // mapPoints below turns these bitmap coordinates into view coordinates in place, because
        // touch events use view space.
        float[] drag = {75, 75, 10, 10}; // from the circle's centre to (10, 10) of the photo
        ((ImageView) view.editorView.getChildAt(0)).getImageMatrix().mapPoints(drag);
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 3; i++) {
            // The down event uses the start point, and the move and up events use the end point.
            int at = i == 0 ? 0 : 2;
            view.editorView.dispatchTouchEvent(MotionEvent.obtain(0, 0, actions[i], drag[at], drag[at + 1], 0));
        }
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        BlurView.getMaskView(view).draw(canvas);
        // The mask circle must now be drawn at the drag's end point in view coordinates, to within
        // 0.01.
        assertEquals(drag[2], shadowOf(canvas).getDrawnCircle(0).centerX, 0.01f);
        assertEquals(drag[3], shadowOf(canvas).getDrawnCircle(0).centerY, 0.01f);
        Bitmap moved = done();
        // After the drag, the sharp spot is at (10, 10) and the old centre is blurred.
        assertEquals(photo.getPixel(10, 10), moved.getPixel(10, 10));
        assertEquals(blurred.getPixel(75, 75), moved.getPixel(75, 75));

        // Sets an explicit centre, size and radius before reblurring, to check that blur() leaves
        // them unchanged.
        BlurView.setMaskParams(view, new BlurMaskParams(new float[] {30, 40}, 20, 10));
        view.blur();
        shadowOf(getMainLooper()).idle();
        BlurMaskParams mask = BlurView.getMaskParams(view);
        assertArrayEquals(new float[] {30, 40}, mask.getCenter(), 0);
        assertEquals(20, mask.getSize(), 0);
        assertEquals(10, mask.getRadius(), 0);
        assertEquals(photo.getPixel(30, 40), done().getPixel(30, 40));
    }

    @Test
    public void cancelledPickReturnsNothing() {
        // Cleared first, so the null check proves that a cancelled pick stores nothing.
        ActivityResultCache.blurBitmap = null;
        shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadow.getResultCode());
        assertNull(ActivityResultCache.blurBitmap);
    }
}
