/*
 * Plain static fields, so each bitmap stays referenced until it is overwritten. Each tool has one
 * slot, so only one result per tool can wait at a time.
 */
package unnamed;

import android.graphics.Bitmap;

/**
 * Bitmaps handed from the tool screens back to the scrapbook; each caller clears its slot before starting a tool.
 */
public class ActivityResultCache {
    public static Bitmap backgroundBitmap;
    public static Bitmap blurBitmap;
    public static Bitmap cropBitmap;
    public static Bitmap stickerBitmap;
    public static Bitmap textBitmap;
}
