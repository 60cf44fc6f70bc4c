package app.crashreport;

import android.app.AppGlobals;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Stand-in for the crash-reporting service's data-collection setting under the tree's name (Firebase Crashlytics'
 * arbiter): a holds the app's stored choice, g the choice made in this process, d the task that completes once
 * collection is on, e whether it has; c guards d and e.
 */
public final class G_2 {
    public static final String KEY = "firebase_crashlytics_collection_enabled";

    public final SharedPreferences a;
    public final Object c = new Object();
    public TaskCompletionSource<Void> d = new TaskCompletionSource<>();
    public boolean e;
    public boolean f;
    public Boolean g;

    public G_2() {
        a = AppGlobals.getInitialApplication().getSharedPreferences("crash_reporter", 0);
        // Reads only the stored preference; Crashlytics also falls back to the manifest and the
        // Firebase app default.
        g = a.contains(KEY) ? a.getBoolean(KEY, true) : null;
    }

    /** Whether collection is on: the choice made last, on when none was made. */
    public boolean a() {
        return g == null || g;
    }
}
