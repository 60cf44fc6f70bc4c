package com.google.android.gms.internal.measurement;

/**
 * Stand-in for an analytics-service flag holder (Firebase measurement, not served here) that
 * AppModule's supply role reads: w() is the flag's value, off by default.
 */
public class A4_2 {
    public boolean value;

    public Object w() {
        return value;
    }
}
