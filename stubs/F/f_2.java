package F;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.core.content.res.ResourcesCompat;

/**
 * The first commit's R8 name of androidx ResourcesCompat as the playlist panel calls it: a(...)
 * loads a font resource, a_2.a(...) a drawable, a is the shared TypedValue cache.
 */
public final class f_2 {
    public static final ThreadLocal<TypedValue> a = new ThreadLocal<>();

    public static Typeface a(Context context, int id, TypedValue value, int style, Object callback,
                             boolean fromLayoutInflater, boolean retrieveFromCache) {
        return ResourcesCompat.getFont(context, id);
    }

    public static final class a_2 {
        public static Drawable a(Resources resources, int id, Resources.Theme theme) {
            return ResourcesCompat.getDrawable(resources, id, theme);
        }
    }
}
