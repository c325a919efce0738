/*
 * Wraps an activity's content in a frame stacked over a hidden menu frame. attachToActivity moves
 * the existing views into the content frame, setMenu fills the menu, and toggle animates the
 * content's horizontal translation. While the animation runs, onSlide fades the menu and shows or
 * hides it, and dispatchDraw paints the shadow at the content's moving edge. The shadow must be
 * set before the first draw, and the offset and mode before the first toggle.
 */
package com.torrabex.apps.pic_collage_maker.slidingmenu;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

/**
 * A menu behind the activity's content: toggle() slides the content aside (leaving behindOffset px of it
 * visible) and back. Only toggle() opens it: no swipe gestures.
 */
public class SlidingMenu extends FrameLayout {
    private final FrameLayout behind;
    private final FrameLayout content;
    private Drawable shadow;
    private int shadowWidth;
    private int behindOffset;
    private float fadeDegree;
    private int touchModeAbove;
    private int mode;
    private boolean showing;

    public SlidingMenu(Context context) {
        super(context);
        behind = new FrameLayout(context);
        behind.setVisibility(INVISIBLE);
        content = new FrameLayout(context);
        // Child order sets the stacking: behind is added first, so the content frame draws over
        // it.
        addView(behind);
        addView(content);
    }

    /** Inflates the menu's views. */
    public void setMenu(int layout) {
        LayoutInflater.from(getContext()).inflate(layout, behind, true);
    }

    /** Moves the activity's content views into this menu's content frame and puts the menu in their place. */
    public void attachToActivity(Activity activity) {
        ViewGroup root = activity.findViewById(android.R.id.content);
        // The loop always takes index 0, because each removal shifts the remaining children down.
        while (root.getChildCount() > 0) {
            View child = root.getChildAt(0);
            root.removeViewAt(0);
            content.addView(child);
        }
        root.addView(this);
    }

    public void toggle() {
        showing = !showing;
        // mode 0: the menu on the left, so the content moves right
        int side = mode == 0 ? 1 : -1;
        // The padding keeps the menu's views out of the strip where the slid content still shows.
        // With the menu on the left, the right padding equals behindOffset.
        behind.setPadding(side > 0 ? 0 : behindOffset, 0, side > 0 ? behindOffset : 0, 0);
        // On a 1080 px wide view with behindOffset 200, the content moves to +880 in mode 0 or
        // -880 otherwise, and closing returns it to 0.
        content.animate().translationX(showing ? side * (getWidth() - behindOffset) : 0)
                .setUpdateListener(animation -> onSlide());
    }

    private void onSlide() {
        // open runs from 0 when closed to 1 when fully open. At 440 of 880 px it is 0.5, and with
        // fadeDegree 0.4 the menu alpha is 1 - 0.4 × 0.5 = 0.8.
        float open = Math.abs(content.getTranslationX()) / (getWidth() - behindOffset);
        behind.setAlpha(1 - fadeDegree * (1 - open));
        // When fully closed, the menu is made invisible, so it neither draws nor receives touches
        // under the content.
        behind.setVisibility(open > 0 ? VISIBLE : INVISIBLE);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // In mode 0 the edge is the content's left side, so the shadow sits just left of it.
        // Otherwise the edge is width + shadowWidth past the translation, so the shadow sits just
        // right of the content.
        int edge = (int) content.getTranslationX() + (mode == 0 ? 0 : getWidth() + shadowWidth);
        shadow.setBounds(edge - shadowWidth, 0, edge, getHeight());
        shadow.draw(canvas);
    }

    public boolean isMenuShowing() {
        return showing;
    }

    public void setShadowWidthRes(int res) {
        shadowWidth = getResources().getDimensionPixelSize(res);
    }

    public void setShadowDrawable(int res) {
        shadow = ContextCompat.getDrawable(getContext(), res);
    }

    public void setBehindOffsetRes(int res) {
        behindOffset = getResources().getDimensionPixelSize(res);
    }

    public void setFadeDegree(float degree) {
        fadeDegree = degree;
    }

    /** 2 = touches on the content never open the menu (the only mode here). */
    public void setTouchModeAbove(int touchMode) {
        touchModeAbove = touchMode;
    }

    /** 0 = the menu on the left, 1 = on the right. */
    public void setMode(int mode) {
        this.mode = mode;
    }
}
