/*
 * Gives one process-wide reader over the SharedPreferences file named
 * com.google.android.gms.signin. The instance is created lazily under a static lock and built from
 * the application context. get reads a string under a per-instance lock and returns null when the
 * key is absent.
 */
package app.signin;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Objects;
import java.util.concurrent.locks.ReentrantLock;

public final class SignInPreferences {
    public static SignInPreferences instance;
    public static final ReentrantLock instanceLock = new ReentrantLock();
    public final ReentrantLock lock = new ReentrantLock();
    public final SharedPreferences preferences;

    public SignInPreferences(Context context) {
        preferences = context.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE);
    }

    public static SignInPreferences getInstance(Context context) {
        Objects.requireNonNull(context);
        instanceLock.lock();
        try {
            // Only the first call's context is used; once the instance exists, the context of any
            // later call is ignored.
            if (instance == null) {
                instance = new SignInPreferences(context.getApplicationContext());
            }
            return instance;
        } finally {
            instanceLock.unlock();
        }
    }

    public final String get(String key) {
        lock.lock();
        try {
            return preferences.getString(key, null);
        } finally {
            lock.unlock();
        }
    }
}
