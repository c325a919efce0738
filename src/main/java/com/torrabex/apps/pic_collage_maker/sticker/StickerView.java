/*
 * Keeps an ordered list of stickers, each placed by its own Matrix, and paints them over the child
 * views. It then outlines the current sticker and draws its four icons at the corners. A touch
 * down first tests the current sticker's icons, then picks the topmost sticker under the finger.
 * Later moves drag the sticker, pinch-scale and rotate it with a second finger, or go to the
 * touched icon's handler. Drag and pinch always recompute from downMatrix, the matrix saved at the
 * gesture's start, so rounding errors do not build up. Stickers added before the view has a size
 * are placed by pending tasks run in onSizeChanged.
 */
package com.torrabex.apps.pic_collage_maker.sticker;

import static android.view.MotionEvent.*;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.torrabex.apps.pic_collage_maker.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.Sticker;
import unnamed.StickerActionHandler;
import unnamed.StickerIcon;

/** Draws stickers over its children; a touch selects, drags, pinches (scale, rotate) or runs an icon. */
public class StickerView extends FrameLayout {
    /**
     * NONE to ICON are the values of mode. RADIUS is both the icon half-size and the touch radius,
     * in pixels.
     */
    private static final int NONE = 0, DRAG = 1, PINCH = 2, ICON = 3, RADIUS = 16;
    private final List<Sticker> stickers = new ArrayList<>();
    /**
     * Placement tasks for stickers that were added while the width was still 0.
     */
    private final List<Runnable> pending = new ArrayList<>();
    /**
     * The current sticker's matrix at the start of the gesture; every move starts again from it.
     */
    private final Matrix downMatrix = new Matrix();
    private final Paint paint = new Paint();
    private Sticker current;
    private StickerIcon touchedIcon;
    private OnStickerOperationListener listener;
    private boolean locked, constrained;
    private int mode;
    /**
     * oldDist and oldRotation are the length and angle of the vector at the gesture's start;
     * pivotX and pivotY are the point that scaling and rotation turn about.
     */
    private float downX, downY, pivotX, pivotY, oldDist, oldRotation;

    public interface OnStickerOperationListener {
        void onStickerAdded(Sticker sticker);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** [0] delete, [1] scale/rotate, [2] flip, [3] lock. */
    public static List<StickerIcon> getDefaultIcons(Context context) {
        List<StickerIcon> icons = new ArrayList<>();
        // Gravity selects a corner pair from corners(): 0 is top left, 1 top right, 2 bottom left,
        // 3 bottom right. Delete and flip act only on release.
        icons.add(icon(context, R.mipmap.sticker_delete, 1, (v, e) -> {
            if (e.getActionMasked() == ACTION_UP) {
                v.stickers.remove(v.current);
                v.current = null;
            }
        }));
        // The scale icon pivots on the sticker's centre, the midpoint of its top-left and
        // bottom-right corners, so dragging the icon resizes and turns the sticker about its
        // middle.
        icons.add(icon(context, R.mipmap.sticker_scale, 3, (v, e) -> {
            if (e.getActionMasked() == ACTION_DOWN) {
                float[] c = corners(v.current);
                v.begin(e, (c[0] + c[6]) / 2, (c[1] + c[7]) / 2);
            } else if (e.getActionMasked() == ACTION_MOVE) {
                v.transform(e);
            }
        }));
        icons.add(icon(context, R.mipmap.sticker_flip, 2, (v, e) -> {
            if (e.getActionMasked() == ACTION_UP) {
                // The flip mirrors in the sticker's own space about its vertical midline, so its
                // on-screen bounds stay where they were.
                v.current.matrix.preScale(-1, 1, v.current.getWidth() / 2f, 0);
            }
        }));
        icons.add(icon(context, R.mipmap.sticker_unlock, 0, new StickerActionHandler(context)));
        return icons;
    }

    private static StickerIcon icon(Context context, int res, int gravity, StickerIcon.IconEvent event) {
        StickerIcon icon = new StickerIcon(ContextCompat.getDrawable(context, res), gravity);
        icon.setIconEvent(event);
        return icon;
    }

    /** A locked view takes no touch and shows no selection. */
    public void setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
    }

    /** Keeps each dragged sticker's centre inside the view. */
    public void setConstrained(boolean constrained) {
        this.constrained = constrained;
    }

    public Sticker getCurrentSticker() {
        return current;
    }

    public void setOnStickerOperationListener(OnStickerOperationListener listener) {
        this.listener = listener;
    }

    public void addSticker(Sticker sticker) {
        addSticker(sticker, -1, 0);
    }

    /**
     * Sets the drawable's alpha (0–255) and records the type and the bitmap, the bitmap as both
     * original and backup, before the usual placement.
     */
    public void addSticker(Sticker sticker, float top, float left, int alpha, int type, Bitmap bitmap) {
        sticker.getDrawable().setAlpha(alpha);
        sticker.setType(type);
        sticker.setOriginalBitmap(bitmap);
        sticker.setBackupBitmap(bitmap);
        addSticker(sticker, top, left);
    }

    /** Half the view's size, its top left at the given fractions of the view (top < 0: centred), once sized. */
    private void addSticker(Sticker sticker, float top, float left) {
        sticker.setIcons(getDefaultIcons(getContext()));
        Runnable place = () -> {
            float w = getWidth(), h = getHeight(), sw = sticker.getWidth(), sh = sticker.getHeight();
            // The fit keeps the aspect ratio at half the view's size. A 400×200 sticker in a
            // 1000×800 view gets min(2.5, 4) / 2 = 1.25, so it becomes 500×250.
            float scale = Math.min(w / sw, h / sh) / 2;
            sticker.matrix.setScale(scale, scale);
            // When top < 0 the sticker is centred, so the 500×250 example lands at (250, 275).
            // Otherwise left and top are fractions of the view's width and height.
            sticker.matrix.postTranslate(top < 0 ? (w - sw * scale) / 2 : left * w, top < 0 ? (h - sh * scale) / 2 : top * h);
        };
        // A width of 0 means layout has not happened yet, so the fit waits for onSizeChanged.
        if (getWidth() > 0) {
            place.run();
        } else {
            pending.add(place);
        }
        // The sticker is added last, so it draws on top, is the first one stickerAt finds, and
        // becomes the selection.
        stickers.add(sticker);
        current = sticker;
        if (listener != null) {
            listener.onStickerAdded(sticker);
        }
        invalidate();
    }

    public void replace(Sticker sticker) {
        // The replacement takes over the current sticker's placement. current must be non-null and
        // present in the list.
        sticker.matrix.set(current.matrix);
        stickers.set(stickers.indexOf(current), sticker);
        current = sticker;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Queued placements run once the real size is known. They are then cleared, so later size
        // changes do not move those stickers again.
        pending.forEach(Runnable::run);
        pending.clear();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Sticker s : stickers) {
            canvas.save();
            canvas.concat(s.matrix);
            // The bounds are in the sticker's own space; the concatenated matrix maps them to the
            // screen.
            s.getDrawable().setBounds(0, 0, s.getWidth(), s.getHeight());
            s.getDrawable().draw(canvas);
            canvas.restore();
        }
        if (current != null && !locked) {
            float[] c = corners(current);
            // Draws the four edges as pairs of segments: top, right, bottom, then left.
            canvas.drawLines(new float[]{c[0], c[1], c[2], c[3], c[2], c[3], c[6], c[7],
                    c[6], c[7], c[4], c[5], c[4], c[5], c[0], c[1]}, paint);
            for (StickerIcon icon : current.getIcons()) {
                // Gravity g takes its x from c[2g] and its y from c[2g+1]. Each icon is a square 2
                // × RADIUS wide centred on that corner.
                int x = (int) c[2 * icon.gravity], y = (int) c[2 * icon.gravity + 1];
                icon.drawable.setBounds(x - RADIUS, y - RADIUS, x + RADIUS, y + RADIUS);
                icon.drawable.draw(canvas);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (locked) {
            // Returning false lets the touch pass to the views below.
            return false;
        }
        int action = e.getActionMasked();
        if (action == ACTION_DOWN) {
            downX = e.getX();
            downY = e.getY();
            // Icons are tested before stickers, so an icon that overlaps another sticker still
            // responds and keeps the selection. Touching empty space sets current to null, which
            // deselects.
            touchedIcon = iconAt(downX, downY);
            if (touchedIcon == null) {
                current = stickerAt(downX, downY);
            }
            mode = touchedIcon != null ? ICON : current != null ? DRAG : NONE;
            if (current != null) {
                downMatrix.set(current.matrix);
            }
        } else if (action == ACTION_POINTER_DOWN && mode == DRAG && e.getPointerCount() == 2) {
            mode = PINCH;
            begin(e, (e.getX(0) + e.getX(1)) / 2, (e.getY(0) + e.getY(1)) / 2);
        } else if (action == ACTION_MOVE && mode == PINCH) {
            transform(e);
        } else if (action == ACTION_MOVE && mode == DRAG && !current.isLocked()) {
            current.matrix.set(downMatrix);
            current.matrix.postTranslate(e.getX() - downX, e.getY() - downY);
            if (constrained) {
                float[] c = corners(current);
                float x = (c[0] + c[6]) / 2, y = (c[1] + c[7]) / 2;
                // Clamps the sticker's centre to the view. If the centre would end at x = -30, the
                // sticker is shifted right by 30 so the centre sits on the edge.
                current.matrix.postTranslate(Math.max(0, Math.min(getWidth(), x)) - x, Math.max(0, Math.min(getHeight(), y)) - y);
            }
        } else if (action == ACTION_POINTER_UP && mode == PINCH) {
            // Lifting either finger ends the pinch, and the remaining finger does not resume
            // dragging.
            mode = NONE;
        }
        if (mode == ICON) {
            // The icon handler receives every event of the gesture, from down through up, because
            // mode stays ICON until the reset below.
            touchedIcon.event.onEvent(this, e);
        }
        // This reset comes after the icon dispatch so that the handler still receives the up
        // event.
        if (action == ACTION_UP) {
            mode = NONE;
        }
        invalidate();
        return true;
    }

    /**
     * Records the pivot, the starting matrix and the starting vector that transform compares
     * against.
     */
    private void begin(MotionEvent e, float px, float py) {
        pivotX = px;
        pivotY = py;
        downMatrix.set(current.matrix);
        float[] v = vector(e);
        oldDist = (float) Math.hypot(v[0], v[1]);
        oldRotation = (float) Math.toDegrees(Math.atan2(v[1], v[0]));
    }

    /** Scales and rotates about the pivot (the fingers' midpoint, or the centre for the icon). */
    private void transform(MotionEvent e) {
        if (!current.isLocked()) {
            float[] v = vector(e);
            // Scale is the ratio of the vector lengths and rotation is the change in angle.
            // Fingers going from 100 px apart at 0° to 150 px apart at 90° give a scale of 1.5 and
            // a 90° turn about the pivot.
            float scale = (float) Math.hypot(v[0], v[1]) / oldDist;
            current.matrix.set(downMatrix);
            current.matrix.postScale(scale, scale, pivotX, pivotY);
            current.matrix.postRotate((float) Math.toDegrees(Math.atan2(v[1], v[0])) - oldRotation, pivotX, pivotY);
        }
    }

    /** Pinch: finger 0 to finger 1; icon: pivot to finger. */
    private float[] vector(MotionEvent e) {
        if (mode == PINCH) {
            // Pointer 1's position minus pointer 0's.
            return new float[]{e.getX(1) - e.getX(0), e.getY(1) - e.getY(0)};
        }
        return new float[]{e.getX() - pivotX, e.getY() - pivotY};
    }

    private StickerIcon iconAt(float x, float y) {
        if (current != null) {
            float[] c = corners(current);
            for (StickerIcon icon : current.getIcons()) {
                // A hit lies within RADIUS px of the icon's corner point, a circle inside the
                // drawn square.
                if (Math.hypot(x - c[2 * icon.gravity], y - c[2 * icon.gravity + 1]) <= RADIUS) {
                    return icon;
                }
            }
        }
        return null;
    }

    private Sticker stickerAt(float x, float y) {
        Matrix inverse = new Matrix();
        // The search runs from the end, so the last drawn, topmost sticker wins where stickers
        // overlap.
        for (int i = stickers.size() - 1; i >= 0; i--) {
            Sticker s = stickers.get(i);
            float[] p = {x, y};
            // Maps the touch into the sticker's own unscaled, unrotated space, so a rotated
            // sticker is hit exactly where it is drawn.
            s.matrix.invert(inverse);
            inverse.mapPoints(p);
            if (p[0] >= 0 && p[1] >= 0 && p[0] <= s.getWidth() && p[1] <= s.getHeight()) {
                return s;
            }
        }
        return null;
    }

    /** Top left, top right, bottom left, bottom right (x, y pairs). */
    private static float[] corners(Sticker s) {
        float[] p = {0, 0, s.getWidth(), 0, 0, s.getHeight(), s.getWidth(), s.getHeight()};
        s.matrix.mapPoints(p);
        return p;
    }
}
