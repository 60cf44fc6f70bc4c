package com.google.android.gms.internal.measurement;

/* Stand-in for an analytics-service expression type (Firebase measurement, not served here) that PlayerSettingsProvider's
   resolve/register role handles; nothing in the app evaluates these. */
public final class x1_2 {
    /** Checks the scope it is given. */
    public static void g(R1_2 scope) {
        if (scope == null) {
            throw new NullPointerException();
        }
    }
}
