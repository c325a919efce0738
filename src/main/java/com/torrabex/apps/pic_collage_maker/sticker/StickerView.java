package com.torrabex.apps.pic_collage_maker.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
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

/**
 * Draws stickers over its children. A touch selects the topmost sticker under it and drags it, two fingers
 * scale and rotate it, and a touch on an icon of the selected sticker runs the icon's event.
 */
public class StickerView extends FrameLayout {
    private static final int NONE = 0, DRAG = 1, PINCH = 2, ICON = 3;
    private final List<Sticker> stickers = new ArrayList<>();
    private final List<Runnable> pending = new ArrayList<>();
    private final Matrix downMatrix = new Matrix();
    private final Paint framePaint = new Paint();
    private Sticker current;
    private StickerIcon touchedIcon;
    private OnStickerOperationListener listener;
    private boolean locked, constrained;
    private int mode;
    private float downX, downY, pivotX, pivotY, oldDist, oldRotation;

    public interface OnStickerOperationListener {
        void onStickerAdded(Sticker sticker);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setColor(Color.GRAY);
    }

    /** [0] delete, [1] scale/rotate, [2] flip, [3] lock. */
    public static List<StickerIcon> getDefaultIcons(Context context) {
        List<StickerIcon> icons = new ArrayList<>();
        icons.add(icon(context, R.mipmap.sticker_delete, 1, StickerView::deleteWithIcon));
        icons.add(icon(context, R.mipmap.sticker_scale, 3, StickerView::scaleWithIcon));
        icons.add(icon(context, R.mipmap.sticker_flip, 2, StickerView::flipWithIcon));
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
        add(sticker, -1, 0);
    }

    public void addSticker(Sticker sticker, float top, float left, int alpha, int type, Bitmap bitmap) {
        sticker.getDrawable().setAlpha(alpha);
        sticker.setType(type);
        sticker.setOriginalBitmap(bitmap);
        sticker.setBackupBitmap(bitmap);
        add(sticker, top, left);
    }

    /** The new sticker takes the current one's place and becomes current. */
    public void replace(Sticker sticker) {
        sticker.matrix.set(current.matrix);
        stickers.set(stickers.indexOf(current), sticker);
        current = sticker;
        invalidate();
    }

    private void add(Sticker sticker, float top, float left) {
        sticker.setIcons(getDefaultIcons(getContext()));
        if (getWidth() > 0) {
            place(sticker, top, left);
        } else {
            pending.add(() -> place(sticker, top, left));
        }
        stickers.add(sticker);
        current = sticker;
        if (listener != null) {
            listener.onStickerAdded(sticker);
        }
        invalidate();
    }

    /** Scales the sticker to half the view and puts its top left at the given fractions of the view (top < 0: centred). */
    private void place(Sticker sticker, float top, float left) {
        float w = getWidth(), h = getHeight();
        float scale = Math.min(w / sticker.getWidth(), h / sticker.getHeight()) / 2;
        sticker.matrix.setScale(scale, scale);
        if (top < 0) {
            sticker.matrix.postTranslate((w - sticker.getWidth() * scale) / 2, (h - sticker.getHeight() * scale) / 2);
        } else {
            sticker.matrix.postTranslate(left * w, top * h);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        for (Runnable r : pending) {
            r.run();
        }
        pending.clear();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        if (current == null || locked) {
            return;
        }
        float[] c = corners(current);
        canvas.drawLines(new float[]{c[0], c[1], c[2], c[3], c[2], c[3], c[6], c[7],
                c[6], c[7], c[4], c[5], c[4], c[5], c[0], c[1]}, framePaint);
        for (StickerIcon icon : current.getIcons()) {
            int x = (int) c[2 * icon.gravity], y = (int) c[2 * icon.gravity + 1], r = radius(icon);
            icon.drawable.setBounds(x - r, y - r, x + r, y + r);
            icon.drawable.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (locked) {
            return false;
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = e.getX();
                downY = e.getY();
                touchedIcon = iconAt(downX, downY);
                if (touchedIcon == null) {
                    current = stickerAt(downX, downY);
                }
                mode = touchedIcon != null ? ICON : current != null ? DRAG : NONE;
                if (current != null) {
                    downMatrix.set(current.matrix);
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (mode == DRAG && e.getPointerCount() == 2) {
                    mode = PINCH;
                    begin(e, (e.getX(0) + e.getX(1)) / 2, (e.getY(0) + e.getY(1)) / 2);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == PINCH) {
                    transform(e);
                } else if (mode == DRAG && !current.isLocked()) {
                    current.matrix.set(downMatrix);
                    current.matrix.postTranslate(e.getX() - downX, e.getY() - downY);
                    if (constrained) {
                        float[] c = centre(current);
                        current.matrix.postTranslate(clamp(c[0], getWidth()) - c[0], clamp(c[1], getHeight()) - c[1]);
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                if (mode == PINCH) {
                    mode = NONE;
                }
                break;
        }
        if (mode == ICON) {
            touchedIcon.event.onEvent(this, e);
        }
        if (e.getActionMasked() == MotionEvent.ACTION_UP) {
            mode = NONE;
        }
        invalidate();
        return true;
    }

    private void deleteWithIcon(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_UP) {
            stickers.remove(current);
            current = null;
        }
    }

    private void flipWithIcon(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_UP) {
            current.matrix.preScale(-1, 1, current.getWidth() / 2f, 0);
        }
    }

    /** Scales and rotates the sticker about its centre as the finger moves away from it or around it. */
    private void scaleWithIcon(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            float[] c = centre(current);
            begin(e, c[0], c[1]);
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
            transform(e);
        }
    }

    private void begin(MotionEvent e, float px, float py) {
        pivotX = px;
        pivotY = py;
        downMatrix.set(current.matrix);
        float[] v = vector(e);
        oldDist = (float) Math.hypot(v[0], v[1]);
        oldRotation = (float) Math.toDegrees(Math.atan2(v[1], v[0]));
    }

    private void transform(MotionEvent e) {
        if (current.isLocked()) {
            return;
        }
        float[] v = vector(e);
        float scale = (float) Math.hypot(v[0], v[1]) / oldDist;
        current.matrix.set(downMatrix);
        current.matrix.postScale(scale, scale, pivotX, pivotY);
        current.matrix.postRotate((float) Math.toDegrees(Math.atan2(v[1], v[0])) - oldRotation, pivotX, pivotY);
    }

    /** Pinch: from the first finger to the second; icon: from the pivot to the finger. */
    private float[] vector(MotionEvent e) {
        if (mode == PINCH) {
            return new float[]{e.getX(1) - e.getX(0), e.getY(1) - e.getY(0)};
        }
        return new float[]{e.getX() - pivotX, e.getY() - pivotY};
    }

    private StickerIcon iconAt(float x, float y) {
        if (current == null) {
            return null;
        }
        float[] c = corners(current);
        for (StickerIcon icon : current.getIcons()) {
            if (Math.hypot(x - c[2 * icon.gravity], y - c[2 * icon.gravity + 1]) <= radius(icon)) {
                return icon;
            }
        }
        return null;
    }

    private Sticker stickerAt(float x, float y) {
        Matrix inverse = new Matrix();
        for (int i = stickers.size() - 1; i >= 0; i--) {
            Sticker s = stickers.get(i);
            float[] p = {x, y};
            s.matrix.invert(inverse);
            inverse.mapPoints(p);
            if (p[0] >= 0 && p[1] >= 0 && p[0] <= s.getWidth() && p[1] <= s.getHeight()) {
                return s;
            }
        }
        return null;
    }

    /** Top left, top right, bottom left, bottom right, as x, y pairs in view coordinates. */
    private static float[] corners(Sticker s) {
        float[] p = {0, 0, s.getWidth(), 0, 0, s.getHeight(), s.getWidth(), s.getHeight()};
        s.matrix.mapPoints(p);
        return p;
    }

    private static float[] centre(Sticker s) {
        float[] c = corners(s);
        return new float[]{(c[0] + c[6]) / 2, (c[1] + c[7]) / 2};
    }

    private static float clamp(float v, float max) {
        return Math.max(0, Math.min(max, v));
    }

    private static int radius(StickerIcon icon) {
        return icon.drawable.getIntrinsicWidth() / 2;
    }
}
