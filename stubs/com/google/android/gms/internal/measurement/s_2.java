package com.google.android.gms.internal.measurement;

import java.util.ArrayList;

/* Stand-in for an analytics-service expression type (Firebase measurement, not served here) that PlayerSettingsProvider's
   resolve/register role handles; nothing in the app evaluates these. */
public class s_2 extends p_2 {
    public String e;
    public ArrayList<p_2> v = new ArrayList<>();
}
