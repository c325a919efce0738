/*
 * Converts dp to pixels by the screen density; 2 dp at density 2.5 gives 5 px.
 */
package unnamed;

import android.view.View;

public class DensityUtil {
    public static float dpToPx(View view, float dp) {
        return dp * view.getResources().getDisplayMetrics().density;
    }
}
