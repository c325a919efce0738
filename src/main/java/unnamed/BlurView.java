/*
 * Hosts the blur editor and builds the white outline view that marks the focus circle on screen.
 * The blur itself starts through BlurTask with this view. The static accessors give code outside
 * the class read and write access to the private mask params, sizes, mask view and mode.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/** Blur tool: the editor with the photo, the blur job (BlurTask) and the focus-circle mask. */
public class BlurView extends FrameLayout {
    private static final String TAG = "BlurView";
    public final BlurEditorView editorView;
    public Bitmap blurredBitmap;
    private BlurMaskParams maskParams;
    private float[] sizes;
    private final View maskView;
    private int blurMode;

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        editorView = new BlurEditorView(context);
        addView(editorView);
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        // The stroke is 2 dp, turned into pixels for the screen's density.
        paint.setStrokeWidth(DensityUtil.dpToPx(this, 2));
        // outlines the sharp circle and the end of the feather, mapped onto the shown image
        maskView = new View(context) {
            @Override
            protected void onDraw(Canvas canvas) {
                if (maskParams != null && maskParams.visible) {
                    Matrix m = editorView.image.getImageMatrix();
                    // Cloned because mapPoints overwrites its argument, and the stored centre must
                    // stay in photo pixels.
                    float[] c = maskParams.getCenter().clone();
                    m.mapPoints(c);
                    // mapRadius converts a distance in photo pixels to screen pixels under the
                    // image's current fit.
                    float r = m.mapRadius(maskParams.getSize() / 2);
                    canvas.drawCircle(c[0], c[1], r, paint);
                    // The outer ring sits at size/2 plus the feather radius, where compose
                    // switches to fully blurred pixels.
                    canvas.drawCircle(c[0], c[1], r + m.mapRadius(maskParams.getRadius()), paint);
                }
            }
        };
    }

    /** Starts blurring the editor's photo. */
    public void blur() {
        // Each call creates and starts a fresh task object.
        new BlurTask(this).execute();
    }

    /** Mask sizes; [0], the starting diameter, is a third of the photo's shorter side. */
    public void prepareBlur() {
        // For a 1200 by 900 photo this gives 300. The editor's bitmap must be set first.
        sizes = new float[] {Math.min(editorView.getImageWidth(), editorView.getImageHeight()) / 3f};
    }

    public void applyBlurMode(int mode) {
        // Stores the mode and updates the editor without redrawing the outline, unlike
        // setBlurMode.
        blurMode = mode;
        editorView.showMode(mode);
    }

    /** Mode chosen by the user: 0 whole photo blurred, 1 sharp focus circle. */
    public void setBlurMode(int mode) {
        applyBlurMode(mode);
        maskView.invalidate();
    }

    public static String getLogTag() {
        return TAG;
    }

    public static BlurMaskParams getMaskParams(BlurView view) {
        return view.maskParams;
    }

    public static void setMaskParams(BlurView view, BlurMaskParams params) {
        view.maskParams = params;
    }

    public static float[] getSizes(BlurView view) {
        return view.sizes;
    }

    public static View getMaskView(BlurView view) {
        return view.maskView;
    }

    public static int getBlurMode(BlurView view) {
        return view.blurMode;
    }
}
