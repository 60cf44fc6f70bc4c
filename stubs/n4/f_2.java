package n4;

import app.crash.CrashReporter;
import app.crashreport.B_2;

/**
 * Stand-in for the crash-reporting service's entry point under the tree's name (Firebase Crashlytics, not served
 * here): a() is the one instance, a its core with the data-collection setting, b(t) records a non-fatal error
 * through app.crash.CrashReporter.
 */
public final class f_2 {
    private static f_2 instance;

    public final B_2 a = new B_2();

    public static synchronized f_2 a() {
        if (instance == null) {
            instance = new f_2();
        }
        return instance;
    }

    public void b(Throwable error) {
        CrashReporter.getInstance().report(error);
    }
}
