package utils;

import android.app.Application;

/**
 * App-wide checks. isValid is the integrity check that guards the licence screens and the update
 * prompt: the app must run under its own package name, not a repackaged copy.
 */
public final class AppUtils {
    public static final String PACKAGE_NAME = "com.fenleno.car.mp3carplayer";

    private AppUtils() {
    }

    public static boolean isValid(Application application) {
        return PACKAGE_NAME.equals(application.getPackageName());
    }
}
