package com.google.android.gms.internal.measurement;

/**
 * Stand-in for an analytics-service flag holder (Firebase measurement, not served here) that
 * AppModule's supply role and LicenseVerifier read: w() and R() are the flag's value, off by default.
 */
public class A4_2 {
    public boolean value;

    public Object w() {
        return value;
    }

    public Object R() {
        return value;
    }
}
