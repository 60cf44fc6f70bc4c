/*
 * Inflates a layout either as it is or through a context whose configuration carries a scaled
 * density, so dp and sp dimensions resolve to more or fewer pixels.
 */
package scaling;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Inflates a fragment's layout with its density scaled, so dp and sp sizes grow or shrink by the
 * given factors (1 keeps them). Width and height share one density, so the mean of the two is used.
 */
public final class ViewScaler {
    private ViewScaler() {
    }

    public static View inflateScaled(Fragment fragment, LayoutInflater inflater, ViewGroup container, int layoutRes,
                                     float widthScale, float heightScale) {
        Context context = inflater.getContext();
        // For example, a width scale of 1.2 and a height scale of 0.8 average to 1, which takes
        // the plain path below.
        float scale = (widthScale + heightScale) / 2f;
        // A zero or negative mean would give no usable density, so it also falls back to the
        // normal inflate.
        if (scale <= 0f || scale == 1f) {
            return inflater.inflate(layoutRes, container, false);
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // A copy, so the app's real configuration stays untouched.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        // For example, 320 dpi at scale 1.5 gives 480; the floor of 1 keeps tiny scales, such as
        // 0.001 which rounds to 0, from producing a zero density.
        configuration.densityDpi = Math.max(1, Math.round(metrics.densityDpi * scale));
        ContextThemeWrapper scaled = new ContextThemeWrapper(context, 0);
        // The override has to be applied before the wrapper's resources are first read, which is
        // why it comes before getTheme.
        scaled.applyOverrideConfiguration(configuration);
        // Copies the original theme's attributes, because the wrapper was created with theme id 0.
        scaled.getTheme().setTo(context.getTheme());
        return inflater.cloneInContext(scaled).inflate(layoutRes, container, false);
    }
}
