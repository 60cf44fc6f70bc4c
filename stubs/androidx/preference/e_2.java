package androidx.preference;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in under the first commit's R8 name of androidx.preference.PreferenceManager: a =
 * getDefaultSharedPreferences.
 */
public final class e_2 {
    public static SharedPreferences a(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
