/*
 * Builds, in code, a six-column grid of 36 square swatch views, 40 dp each. A tap calls
 * onColorChanged and then dismiss, which fires onDialogDismiss. So a pick brings both callbacks,
 * while closing by back or outside brings only the second.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

/** A palette of colour swatches (the given colour outlined): a tap reports its colour and dismisses. */
public class ColorPickerDialog extends Dialog {

    public interface ColorPickerListener {
        void onColorChanged(ColorPickerDialog dialog, int color);

        void onDialogDismiss(ColorPickerDialog dialog);
    }

    public ColorPickerDialog(Context context, ColorPickerListener listener, int color) {
        super(context);
        GridLayout grid = new GridLayout(context);
        grid.setColumnCount(6);
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < 36; i++) {
            // a row of greys, then rows of six hues, each row darker
            int c = i < 6 ? Color.rgb(i * 51, i * 51, i * 51)
                    : Color.HSVToColor(new float[] {i % 6 * 60, 1, 1 - (i / 6 - 1) * 0.18f});
            GradientDrawable swatch = new GradientDrawable();
            swatch.setColor(c);
            // Only an exact match is outlined, in grey, one eighth of the swatch side wide (5 dp).
            if (c == color) {
                swatch.setStroke(size / 8, Color.GRAY);
            }
            View view = new View(context);
            view.setBackground(swatch);
            view.setOnClickListener(v -> {
                listener.onColorChanged(this, c);
                dismiss();
            });
            grid.addView(view, new ViewGroup.LayoutParams(size, size));
        }
        setContentView(grid);
        setOnDismissListener(d -> listener.onDialogDismiss(this));
    }
}
