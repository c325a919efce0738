/*
 * Exercises the round trip from the scrapbook to its tool screens. navigateTo(n) starts a tool for
 * result, and the test builds that tool from the captured intent and drives it. It then hands the
 * tool's result code and intent back to the scrapbook. Outcomes are checked by comparing the
 * canvas bitmap, by identity, with static ActivityResultCache fields. The photo is a 160x100 black
 * PNG so crop gestures can be given in photo pixels.
 */
package com.torrabex.apps.pic_collage_maker.activity;

import static org.junit.Assert.*;
import static android.view.MotionEvent.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.*;

import com.torrabex.apps.pic_collage_maker.R;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.*;

import javax.imageio.ImageIO;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

import unnamed.ActivityResultCache;

@RunWith(RobolectricTestRunner.class)
public class ToolScreensTest {
    private ScrapbookActivity scrapbook;
    /**
     * The last request intent, kept so close can answer exactly that request.
     */
    private Intent request;

    @Before
    public void setUp() throws Exception {
        File png = File.createTempFile("photo", ".png");
        // Written with ImageIO on the JVM, independent of Android's Bitmap encoder.
        ImageIO.write(new BufferedImage(160, 100, BufferedImage.TYPE_INT_RGB), "png", png);
        scrapbook = Robolectric.buildActivity(ScrapbookActivity.class, new Intent().putExtra("noOfImg", "1")
                .putStringArrayListExtra("imgList", new ArrayList<>(List.of(png.getPath())))).setup().get();
    }

    private <T extends Activity> T open(int n, Class<T> type) {
        // The numbers used here are 1 for background, 4 for crop, 5 for stickers and 6 for text.
        scrapbook.navigateTo(n);
        request = shadowOf(scrapbook).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(type, request).setup().get();
    }

    private void close(Activity tool) {
        // Passes the tool's code and intent through unchanged, including RESULT_CANCELED after
        // back.
        shadowOf(scrapbook).receiveResult(request, shadowOf(tool).getResultCode(), shadowOf(tool).getResultIntent());
    }

    private Bitmap current() {
        return ((BitmapDrawable) scrapbook.stickerView.getCurrentSticker().getDrawable()).getBitmap();
    }

    /** Drags between points in pixels of the 160x100 photo. */
    private static void drag(View view, float x, float y, float toX, float toY) {
        // Assumes the view shows the photo at one uniform scale, centred. For a 320x320 view,
        // s=min(2,3.2)=2, the photo covers 320x200, dx=0 and dy=60, so photo point (80,50) maps to
        // (160,160).
        float s = Math.min(view.getWidth() / 160f, view.getHeight() / 100f);
        float dx = (view.getWidth() - 160 * s) / 2, dy = (view.getHeight() - 100 * s) / 2;
        // Sends only DOWN and MOVE; no UP follows.
        view.dispatchTouchEvent(obtain(0, 0, ACTION_DOWN, dx + x * s, dy + y * s, 0));
        view.dispatchTouchEvent(obtain(0, 0, ACTION_MOVE, dx + toX * s, dy + toY * s, 0));
    }

    @Test
    public void pickedItemsReachCanvas() {
        BackgroundActivity tool = open(1, BackgroundActivity.class);
        ((GridView) tool.findViewById(R.id.gridView)).performItemClick(null, 1, 1);
        close(tool);
        // The background is the very bitmap held in backgroundBitmap.
        assertSame(ActivityResultCache.backgroundBitmap, ((BitmapDrawable) scrapbook.bgImage.getBackground()).getBitmap());

        tool = open(5, AddStickerActivity.class);
        ((GridView) tool.findViewById(R.id.gridView)).performItemClick(null, 0, 0);
        close(tool);
        assertSame(ActivityResultCache.stickerBitmap, current());

        AddTextActivity text = open(6, AddTextActivity.class);
        ((EditText) text.findViewById(R.id.editText)).setText("Hello");
        text.findViewById(R.id.btnDone).performClick();
        close(text);
        assertSame(ActivityResultCache.textBitmap, current());

        // Done with no text entered leaves textBitmap null.
        text = open(6, AddTextActivity.class);
        text.findViewById(R.id.btnDone).performClick();
        close(text);
        assertNull(ActivityResultCache.textBitmap);
    }

    @Test
    public void cropAndBack() {
        Bitmap photo = current();
        CropActivity tool = open(4, CropActivity.class);
        // Back cancels the crop, and the sticker keeps the same bitmap object.
        tool.onBackPressed();
        close(tool);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(tool).getResultCode());
        assertSame(photo, current());

        tool = open(4, CropActivity.class);
        View view = tool.findViewById(R.id.cropView);
        // (40, 25)-(120, 75): move by 5 px, pull the bottom right corner 10 px
        drag(view, 80, 50, 85, 55);
        // The first drag turns the rectangle into (45,30)-(125,80). Pulling its corner from
        // (125,80) to (135,90) gives (45,30)-(135,90), which is 90x60.
        drag(view, 125, 80, 135, 90);
        tool.findViewById(R.id.btnDone).performClick();
        close(tool);
        assertEquals("90x60", current().getWidth() + "x" + current().getHeight());
    }
}
