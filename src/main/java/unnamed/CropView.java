/*
 * State is split between view space and bitmap space. onSizeChanged computes the fit scale and
 * offsets, onDraw applies them, and onTouchEvent reverses them so touches and the rectangle are
 * compared in bitmap pixels. A touch-down chooses between resizing a corner and moving, and later
 * moves act on that choice.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a bitmap fitted to the view with a crop rectangle (kept in bitmap pixels): dragging inside
 * moves it, dragging near a corner resizes it; both stay inside the bitmap.
 */
public class CropView extends View {
    private final Paint paint = new Paint();
    private final RectF rect = new RectF();
    /**
     * 24 dp in screen pixels. Divided by scale, it becomes the grab distance and the smallest
     * rectangle side in bitmap pixels.
     */
    private final float touchRadius;
    private Bitmap bitmap;
    private float scale, dx, dy, lastX, lastY;
    private boolean resizing, left, top;

    public CropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchRadius = 24 * getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
    }

    /** Sets the bitmap; the rectangle starts on its middle half. */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        rect.set(bitmap.getWidth() / 4f, bitmap.getHeight() / 4f, bitmap.getWidth() * 3 / 4f, bitmap.getHeight() * 3 / 4f);
    }

    public Bitmap getCroppedBitmap() {
        Rect r = new Rect();
        rect.round(r);
        // The rectangle is rounded to whole pixels before cutting.
        return Bitmap.createBitmap(bitmap, r.left, r.top, r.width(), r.height());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Fits the whole bitmap and centres it: a 1000 by 800 view with a 2000 by 1000 bitmap
        // gives scale 0.5, dx 0 and dy 150. setBitmap must run before layout.
        scale = Math.min((float) w / bitmap.getWidth(), (float) h / bitmap.getHeight());
        dx = (w - bitmap.getWidth() * scale) / 2;
        dy = (h - bitmap.getHeight() * scale) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.translate(dx, dy);
        canvas.scale(scale, scale);
        canvas.drawBitmap(bitmap, 0, 0, null);
        // Dividing by scale keeps the outline 3 dp wide on screen.
        paint.setStrokeWidth(touchRadius / 8 / scale);
        canvas.drawRect(rect, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touch point in bitmap pixels
        float x = (event.getX() - dx) / scale;
        float y = (event.getY() - dy) / scale;
        float radius = touchRadius / scale;
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Picks the corner nearest the touch on each axis.
            left = Math.abs(x - rect.left) < Math.abs(x - rect.right);
            top = Math.abs(y - rect.top) < Math.abs(y - rect.bottom);
            resizing = Math.abs(x - (left ? rect.left : rect.right)) < radius
                    && Math.abs(y - (top ? rect.top : rect.bottom)) < radius;
            // Returning false on down makes the view ignore the rest of this gesture.
            if (!resizing && !rect.contains(x, y)) {
                return false;
            }
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            if (resizing) {
                // The dragged corner follows the finger, leaving a rectangle of at least the touch size.
                x = clamp(x, 0, bitmap.getWidth());
                y = clamp(y, 0, bitmap.getHeight());
                if (left) {
                    rect.left = Math.min(x, rect.right - radius);
                } else {
                    rect.right = Math.max(x, rect.left + radius);
                }
                if (top) {
                    rect.top = Math.min(y, rect.bottom - radius);
                } else {
                    rect.bottom = Math.max(y, rect.top + radius);
                }
            } else {
                // The step is limited so no edge leaves the bitmap; with rect.left at 0, no
                // leftward move remains.
                rect.offset(clamp(x - lastX, -rect.left, bitmap.getWidth() - rect.right),
                        clamp(y - lastY, -rect.top, bitmap.getHeight() - rect.bottom));
            }
            invalidate();
        }
        // Saved on every event so the next move is measured from here.
        lastX = x;
        lastY = y;
        return true;
    }

    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }
}
