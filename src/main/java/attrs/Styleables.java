/*
 * Exposes the generated ScaleSeekBarPreference attribute array under a shorter name; the field
 * refers to that same array, not a copy, so TypedArray indexes match R's.
 */
package attrs;

import com.fenleno.car.mp3carplayer.R;

/**
 * The app's own styleables under the names its views read them by.
 */
public final class Styleables {
    /** max, min (int), base, step (float), in that order. */
    public static final int[] scaleSeekBarPreference = R.styleable.ScaleSeekBarPreference;

    private Styleables() {
    }
}
