package com.google.android.gms.internal.measurement;

/* Stand-in for an analytics-service expression type (Firebase measurement, not served here) that PlayerSettingsProvider's
   resolve/register role handles; nothing in the app evaluates these. */
public class p_2 {
}
