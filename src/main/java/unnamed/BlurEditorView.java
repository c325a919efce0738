/*
 * Editor surface for the blur tool. An ImageView shows the current result, a centred spinner sits
 * over it while a blur runs, and a mask view supplied from outside draws on top. The original
 * photo stays in bitmap, and the blurred copy lives in the mask params. In focus mode, compose
 * blends the two around the mask centre. Touches are taken only while the mask is visible: they
 * move the centre and recompose when the finger lifts.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

/** Shows the photo or the blur result, a progress indicator while blurring, and the mask view on top. */
public class BlurEditorView extends FrameLayout {
    /**
     * Package-visible so the mask outline in BlurView can use its image matrix to map photo pixels
     * to the screen.
     */
    final ImageView image;
    private final ProgressBar progress;
    private Bitmap bitmap;
    private Bitmap result;
    private BlurMaskParams mask;
    private View maskView;

    public BlurEditorView(Context context) {
        super(context);
        image = new ImageView(context);
        addView(image);
        progress = new ProgressBar(context);
        progress.setVisibility(GONE);
        addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setBitmap(Bitmap photo) {
        bitmap = photo;
        // The new photo is shown at once and stays the result until a mode is applied.
        show(photo);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /** What is shown: the photo, or the blurred/composed bitmap at the photo's size. */
    public Bitmap getResult() {
        return result;
    }

    /**
     * Needs setBitmap first. This is the photo's size, not the view's.
     */
    public int getImageWidth() {
        return bitmap.getWidth();
    }

    public int getImageHeight() {
        return bitmap.getHeight();
    }

    /** Back to the plain photo, mask view off, until the new blur is ready. */
    public void prepareForBlur() {
        show(bitmap);
        // The mask view is taken out here; attachMaskView adds a view back on top.
        removeView(maskView);
    }

    public void setProgressVisible(boolean visible) {
        progress.setVisibility(visible ? VISIBLE : GONE);
    }

    public void attachMaskView(View view) {
        maskView = view;
        addView(view);
    }

    public void setMaskParams(BlurMaskParams params) {
        mask = params;
    }

    /** Mode 0 shows the blurred photo; mode 1 the sharp focus circle (mask shown). */
    public void showMode(int mode) {
        // Does nothing until mask params have been set.
        if (mask != null) {
            mask.setVisible(mode == 1);
            show(mode == 0 ? mask.bitmap : compose());
        }
    }

    public void refresh() {
        image.invalidate();
        // Needs attachMaskView to have run first.
        maskView.invalidate();
    }

    private void show(Bitmap b) {
        // result always tracks what the ImageView shows.
        result = b;
        image.setImageBitmap(b);
    }

    /** Focus mode: a drag moves the circle's centre to the touched photo pixel; lifting composes again. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets touches pass through when focus mode is off.
        if (mask == null || !mask.visible) {
            return false;
        }
        Matrix toPhoto = new Matrix();
        // Inverting the image matrix turns view coordinates into photo pixels, the space the
        // centre is kept in.
        image.getImageMatrix().invert(toPhoto);
        float[] point = {event.getX(), event.getY()};
        toPhoto.mapPoints(point);
        mask.setCenter(point[0], point[1]);
        maskView.invalidate();
        // Composing walks every pixel, so it runs only when the finger lifts; during the drag only
        // the outline moves.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            show(compose());
        }
        return true;
    }

    // photo inside size/2 of the centre, blurred beyond size/2 + radius, mixed linearly between
    private Bitmap compose() {
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        int[] photo = new int[width * height], blurred = new int[width * height];
        bitmap.getPixels(photo, 0, width, 0, 0, width, height);
        // The blurred bitmap is read with the photo's width and height, so it must have the same
        // size.
        mask.bitmap.getPixels(blurred, 0, width, 0, 0, width, height);
        float[] center = mask.getCenter();
        for (int i = 0; i < photo.length; i++) {
            // Example: size 300, feather radius 50, pixel 175 px from the centre gives (175 - 150)
            // / 50 = 0.5, an even mix. At 200 px or more the blurred pixel is used, and at 150 or
            // less the photo pixel is kept.
            float blurShare = ((float) Math.hypot(i % width - center[0], i / width - center[1]) - mask.getSize() / 2)
                    / mask.getRadius();
            if (blurShare >= 1) {
                photo[i] = blurred[i];
            } else if (blurShare > 0) {
                int mixed = 0;
                // Blends all four channels, alpha included, one byte at a time.
                for (int shift = 0; shift < 32; shift += 8) {
                    mixed |= Math.round((photo[i] >>> shift & 255) * (1 - blurShare)
                            + (blurred[i] >>> shift & 255) * blurShare) << shift;
                }
                photo[i] = mixed;
            }
        }
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        out.setPixels(photo, 0, width, 0, 0, width, height);
        return out;
    }
}
