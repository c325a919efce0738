/*
 * Base state of a placed sticker: a transform matrix, a type code, two bitmaps, a lock flag and
 * the corner icons. Subclasses supply only the drawable.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

import java.util.List;

public abstract class Sticker {
    /**
     * The reference is final, so callers change the transform in place rather than replacing the
     * matrix.
     */
    public final Matrix matrix = new Matrix();
    private int type;
    private Bitmap originalBitmap, backupBitmap;
    private boolean locked;
    /**
     * Null until setIcons is called; StickerActionHandler replaces element 3, so the list needs at
     * least four entries and must accept set.
     */
    private List<StickerIcon> icons;

    public abstract Drawable getDrawable();

    public int getWidth() {
        // Size is the drawable's intrinsic size, which Android reports as -1 for drawables that
        // have none, such as colour drawables.
        return getDrawable().getIntrinsicWidth();
    }

    public int getHeight() {
        return getDrawable().getIntrinsicHeight();
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Bitmap getOriginalBitmap() {
        return originalBitmap;
    }

    public void setOriginalBitmap(Bitmap originalBitmap) {
        this.originalBitmap = originalBitmap;
    }

    public Bitmap getBackupBitmap() {
        return backupBitmap;
    }

    public void setBackupBitmap(Bitmap backupBitmap) {
        this.backupBitmap = backupBitmap;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public List<StickerIcon> getIcons() {
        return icons;
    }

    public void setIcons(List<StickerIcon> icons) {
        this.icons = icons;
    }
}
