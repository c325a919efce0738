/*
 * Checks the scrapbook's frame, filter and border panels, the colour dialog and the no-selection
 * toast. Everything runs on one 8x8 photo with known pixels, so filter and border output can be
 * compared pixel by pixel. start builds that photo, launches the activity with it and taps its
 * centre, so each test begins with it as the current sticker. The helpers then read the result
 * back through that sticker's drawable. item runs the main looper before reaching RecyclerView
 * rows, because the holders exist only after the posted layout pass.
 */
package com.torrabex.apps.pic_collage_maker.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.*;
import android.graphics.drawable.*;
import android.view.*;
import androidx.recyclerview.widget.RecyclerView;
import com.torrabex.apps.pic_collage_maker.R;
import java.io.*;
import java.util.*;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;
import unnamed.Sticker;

@RunWith(RobolectricTestRunner.class)
public class ScrapbookPanelsTest {
    /**
     * Reference pixels in row-major order: red steps by 4 from 0 to 252, green stays 128 and blue
     * stays 64.
     */
    private final int[] photo = new int[64];
    private ScrapbookActivity a;

    @Before
    public void start() throws Exception {
        for (int i = 0; i < 64; i++) {
            photo[i] = Color.rgb(i * 4, 128, 64);
        }
        File f = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            // createBitmap(int[], width, height, config) reads the array as 8 rows of 8. Pixel 0
            // is therefore rgb(0,128,64).
            Bitmap.createBitmap(photo, 8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent i = new Intent().putExtra("imgList", new ArrayList<>(Arrays.asList(f.getPath()))).putExtra("noOfImg", "1");
        a = Robolectric.buildActivity(ScrapbookActivity.class, i).setup().get();
        touch(0.5f, 0.5f); // taps the photo's centre: selects it
    }

    /**
     * x and y are fractions of the sticker's size, mapped through its matrix into view
     * coordinates. For example, (0.5,0.5) is the centre and (1,0) is the top-right icon.
     */
    private void touch(float x, float y) {
        Sticker s = a.stickerView.getCurrentSticker();
        float[] p = {x * s.getWidth(), y * s.getHeight()};
        s.matrix.mapPoints(p);
        // Action codes 0 and 1 are MotionEvent.ACTION_DOWN and ACTION_UP, so each call is a tap.
        for (int action : new int[] {0, 1}) { // down, up
            a.stickerView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, p[0], p[1], 0));
        }
    }

    private void click(int id) {
        a.findViewById(id).performClick();
    }

    private void item(int list, int pos) {
        // Without this idle, findViewHolderForAdapterPosition returns null for rows not yet bound,
        // and the click would throw.
        ShadowLooper.idleMainLooper();
        ((RecyclerView) a.findViewById(list)).findViewHolderForAdapterPosition(pos).itemView.performClick();
    }

    private Bitmap shown() {
        return ((BitmapDrawable) a.stickerView.getCurrentSticker().getDrawable()).getBitmap();
    }

    private int[] px() {
        int[] p = new int[64];
        // Copies the top-left 8x8 block with stride 8, so it needs a bitmap at least that large.
        shown().getPixels(p, 0, 8, 0, 0, 8, 8);
        return p;
    }

    @Test
    public void panelsSlideUpAloneAndClose() {
        // Each row lists the button that opens a panel, the panel itself and that panel's close
        // button.
        int[][] panels = {{R.id.btnFrame, R.id.frameLayout, R.id.frameClose},
                {R.id.btnFilter, R.id.filterLayout, R.id.filterClose}, {R.id.btnBorder, R.id.borderLayout, R.id.borderClose}};
        // The home item opens the sliding menu, so the first panel click must also close it.
        shadowOf(a).clickMenuItem(android.R.id.home);
        assertTrue(a.slidingMenu.isMenuShowing());
        for (int[] p : panels) {
            click(p[0]); // closing the one left open, and the menu
            assertFalse(a.slidingMenu.isMenuShowing());
            for (int[] q : panels) {
                // Only the panel just opened is visible; the other two are gone.
                assertEquals(q == p ? View.VISIBLE : View.GONE, a.findViewById(q[1]).getVisibility());
            }
            View panel = a.findViewById(p[1]);
            assertSame(a.slideUpAnimation, panel.getAnimation());
            click(p[2]);
            assertEquals(View.GONE, panel.getVisibility());
            click(p[0]);
            // Back closes the open panel instead of finishing the activity, as the final
            // isFinishing check confirms.
            click(R.id.layBack);
            assertEquals(View.GONE, panel.getVisibility());
            // Reopens the panel so the next row's click has to close it.
            click(p[0]);
        }
        assertFalse(a.isFinishing());
    }

    @Test
    public void filtersRecolourAndNormalRestores() {
        click(R.id.btnFilter);
        item(R.id.filterRecyclerView, 1); // bright: RGB 128 -> 176
        assertEquals(Color.rgb(0, 176, 88), px()[0]);
        item(R.id.filterRecyclerView, 2); // warm, on the original: R 0 -> 40, B 255 -> 200
        assertEquals(Color.rgb(40, 128, 50), px()[0]);
        item(R.id.filterRecyclerView, 4); // screen of light grey
        int[] p = px();
        for (int i = 0; i < 64; i++) {
            // Screen blending with light grey raises every channel. Red is strictly higher even
            // for the brightest input of 252.
            assertTrue(Color.red(p[i]) > Color.red(photo[i]) && Color.green(p[i]) > 128 && Color.blue(p[i]) > 64);
        }
        item(R.id.filterRecyclerView, 0);
        // Normal gives back the exact original pixels, not the warm result.
        assertArrayEquals(photo, px());
    }

    @Test
    public void borderOfColourAndCheckedWidth() {
        click(R.id.btnBorder);
        click(R.id.radio1);
        // radio1 checks the first radio button and unchecks the others.
        assertTrue(a.radioButtons[0].isChecked() && !a.radioButtons[2].isChecked());
        item(R.id.borderRecyclerView, 3);
        String d = shadowOf(shown()).getDescription(); // canvas drawing is recorded
        // With width 1, the 8-px photo gains 4 px on each side, giving 16 wide, and is drawn at
        // (4,4) over a red fill. Robolectric records these canvas calls in the bitmap's
        // description.
        assertTrue(d, shown().getWidth() == 16 && d.contains("draw color " + Color.RED) && d.contains("at (4,4)"));
        click(R.id.radio6);
        item(R.id.borderRecyclerView, 4);
        // radio6 adds 48 to the 8-px height, which is 24 px per side.
        assertEquals(8 + 48, shown().getHeight());
        item(R.id.borderRecyclerView, 0);
        // Item 0 removes the border and restores the original pixels.
        assertArrayEquals(photo, px());
    }

    @Test
    public void frameShownAndHidden() {
        click(R.id.btnFrame);
        item(R.id.frameRecyclerView, 2);
        assertEquals(R.drawable.frame_2, shadowOf(a.frameImage.getDrawable()).getCreatedFromResId());
        assertTrue(a.frameImage.isShown());
        item(R.id.frameRecyclerView, 0);
        assertEquals(View.GONE, a.frameImage.getVisibility());
    }

    @Test
    public void pickedColourBecomesTheBackground() {
        click(R.id.btnColor);
        // The colour dialog's content view holds the swatch grid as its first child; swatch index
        // 9 is picked.
        ViewGroup grid = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        View swatch = ((ViewGroup) grid.getChildAt(0)).getChildAt(9);
        swatch.performClick();
        // The background becomes the swatch's colour, and the dialog closes.
        assertEquals(((GradientDrawable) swatch.getBackground()).getColor().getDefaultColor(),
                ((ColorDrawable) a.bgImage.getBackground()).getColor());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void noSelectionAsksForOne() {
        // The top-right icon deletes the only sticker, so nothing is selected.
        touch(1, 0); // its delete icon
        assertNull(a.stickerView.getCurrentSticker());
        click(R.id.btnFilter);
        item(R.id.filterRecyclerView, 1);
        click(R.id.btnBorder);
        item(R.id.borderRecyclerView, 1);
        // Each of the two option taps shows one select toast; nothing else toasts.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(a.getString(R.string.select), ShadowToast.getTextOfLatestToast());
    }
}
