package attrs;

import com.fenleno.car.mp3carplayer.R;

/**
 * Attribute sets the custom preferences read: ScaleSeekBarPreference's android:max, android:min,
 * base and step, in that order.
 */
public final class Styleables {
    public static final int[] scaleSeekBarPreference = R.styleable.ScaleSeekBarPreference;

    private Styleables() {
    }
}
