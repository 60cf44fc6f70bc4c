package com.google.android.gms.internal.measurement;

import java.util.ArrayList;

/* Stand-in for an analytics-service expression type (Firebase measurement, not served here) that PlayerSettingsProvider's
   resolve/register role handles; nothing in the app evaluates these. */
public class x_2 {
    /** The names this handler is registered under. */
    public ArrayList<S_2> a = new ArrayList<>();

    /** Handles a call by name; the base handler returns the call unevaluated. */
    public p_2 a(String name, R1_2 scope, ArrayList<p_2> arguments) {
        s_2 call = new s_2();
        call.e = name;
        call.v = arguments;
        return call;
    }
}
