package S2;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

/** The first commit's R8 name of AppCompatResources: c = getDrawable. */
public final class O_2 {
    private O_2() {
    }

    public static Drawable c(Context context, int id) {
        return AppCompatResources.getDrawable(context, id);
    }
}
