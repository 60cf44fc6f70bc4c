/*
 * Converts density-independent pixels to physical pixels for the current display.
 */
package app.support;

import android.content.Context;
import android.util.TypedValue;

/** Unit conversion for layout code. */
public final class DisplayUtils {
    private DisplayUtils() {
    }

    public static float dpToPx(Context context, int dp) {
        // Multiplies dp by the display density without rounding, e.g. 48 dp at density 2.0 gives
        // 96.0.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
