/*
 * Builds the scrapbook's catalogue lists anew on each call, with nothing cached. The fixed lists
 * come from Arrays.asList, so they are fixed-size, while frames are found by resource name at run
 * time.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;

import com.torrabex.apps.pic_collage_maker.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The scrapbook's static lists: border colours, frames, filters, preset photo places, stickers and backgrounds.
 */
public class StickerRepository {
    public static List<Integer> getBorderColors() {
        // Seven colours in display order; the list cannot grow or shrink.
        return Arrays.asList(Color.WHITE, Color.BLACK, Color.RED, Color.BLUE, Color.GREEN, Color.YELLOW, Color.MAGENTA);
    }

    /**
     * Frames are the drawables frame_1, frame_2, ... in order, up to the first missing one.
     */
    public static List<FrameItem> getFrames(Context context) {
        List<FrameItem> frames = new ArrayList<>();
        int id;
        // Counting from 1, each name is looked up until getIdentifier returns 0. With frame_1 to
        // frame_3 present this gives three items, a gap at frame_2 stops after one, and no frame_1
        // gives an empty list.
        while ((id = context.getResources().getIdentifier("frame_" + (frames.size() + 1), "drawable", context.getPackageName())) != 0) {
            frames.add(new FrameItem(id));
        }
        return frames;
    }

    public static List<FilterItem> getFilters() {
        // Normal carries identifier 0, which applyEffect receives as is; the last entry pairs a
        // drawable with type "black" instead of a raw curve with "lut".
        return Arrays.asList(new FilterItem("Normal", 0, "lut"),
                new FilterItem("Bright", R.raw.curve_bright, "lut"),
                new FilterItem("Warm", R.raw.curve_warm, "lut"),
                new FilterItem("Cool", R.raw.curve_cool, "lut"),
                new FilterItem("Light", R.drawable.overlay_light, "black"));
    }

    public static List<StickerPosition> getStickerPositions() {
        // Five places: top and left are fractions, so (0.5f, 0.5f) puts the top left corner at the
        // canvas centre, and all use full alpha 255.
        return Arrays.asList(new StickerPosition(0.05f, 0.05f, 255), new StickerPosition(0.05f, 0.5f, 255),
                new StickerPosition(0.5f, 0.05f, 255), new StickerPosition(0.5f, 0.5f, 255),
                new StickerPosition(0.3f, 0.3f, 255));
    }

    public static List<Integer> getStickers() {
        // Returns drawable resource ids, not drawables; the same holds for getBackgrounds.
        return Arrays.asList(R.drawable.sticker_1, R.drawable.sticker_2, R.drawable.sticker_3);
    }

    public static List<Integer> getBackgrounds() {
        return Arrays.asList(R.drawable.bg_1, R.drawable.bg_2, R.drawable.bg_3);
    }

    /**
     * Wraps one drawable id found by getFrames.
     */
    public static class FrameItem {
        public final int resId;

        public FrameItem(int resId) {
            this.resId = resId;
        }

        public int getResId() {
            return resId;
        }
    }

    /**
     * One filter: a display name, a resource id (a raw curve, a drawable, or 0 for Normal) and a
     * type string that tells which kind it is.
     */
    public static class FilterItem {
        public final String name;
        public final int identifier;
        public final String type;

        public FilterItem(String name, int identifier, String type) {
            this.name = name;
            this.identifier = identifier;
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public int getIdentifier() {
            return identifier;
        }

        public String getType() {
            return type;
        }
    }

    /**
     * A preset place: top and left as fractions of the canvas, and the alpha of the photo.
     */
    public static class StickerPosition {
        public final float top;
        public final float left;
        public final int alpha;

        /**
         * Argument order is top, then left; swapping them mirrors the place across the diagonal,
         * so (0.05f, 0.5f) and (0.5f, 0.05f) differ.
         */
        public StickerPosition(float top, float left, int alpha) {
            this.top = top;
            this.left = left;
            this.alpha = alpha;
        }

        public float getTop() {
            return top;
        }

        public float getLeft() {
            return left;
        }

        public int getAlpha() {
            return alpha;
        }
    }
}
