/*
 * Caches one Boolean: whether the package of the generated R class equals the running
 * application's package name. Reads go through isValid, which computes the value on first use.
 * validate, update and prepare overwrite the cached value, and refresh clears it. Both statics are
 * volatile, so a value written on one thread is seen by readers on others.
 */
package utils;

import android.app.Application;
import android.content.Context;

import com.fenleno.car.mp3carplayer.R;

/**
 * The integrity check the licence screens run before acting on a licence reply: the app must run
 * under the package its resources were built for. validate() works the result out, isValid() reads
 * it (working it out once if needed), refresh() drops it so the next read works it out again.
 * persistLicense() keeps the key of a granted licence for the rest of the process.
 */
public final class AppUtils {
    /**
     * null means not worked out yet; isValid unboxes it, so it has to be set before the return.
     */
    private static volatile Boolean valid;
    /** The key of the licence last granted in this process, if it was granted for a key. */
    public static volatile String licenseKey;

    private AppUtils() {
    }

    public static boolean isValid(Application application) {
        if (valid == null) {
            validate(application);
        }
        return valid;
    }

    public static void validate(Application application) {
        // True only when the two names are equal, for example R in package x.y running as
        // application x.y; an app installed under a different application id gives false.
        valid = R.class.getPackage().getName().equals(application.getPackageName());
    }

    public static void refresh(Context context) {
        valid = null;
    }

    /** Works the check out again, as the bookmark list does after it opens an entry. */
    public static void update(Application application) {
        validate(application);
    }

    /** Works the check out for the context's application, as DiskScanner does before it lists disks. */
    public static void prepare(Context context) {
        validate((Application) context.getApplicationContext());
    }

    public static void persistLicense(String key) {
        licenseKey = key;
    }
}
