package compat;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.core.content.res.ResourcesCompat;

/** The first commit's name for androidx ResourcesCompat's drawable loading (browser pages). */
public final class ResourceHelper {
    private ResourceHelper() {
    }

    public static final class DrawableLoader {
        private DrawableLoader() {
        }

        public static Drawable getDrawable(Resources resources, int id, Resources.Theme theme) {
            return ResourcesCompat.getDrawable(resources, id, theme);
        }
    }
}
