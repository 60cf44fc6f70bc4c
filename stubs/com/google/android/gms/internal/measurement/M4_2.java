package com.google.android.gms.internal.measurement;

/**
 * Stand-in for a measurement-library flag set (Firebase measurement internals, not served here).
 */
public interface M4_2 {
    Object c();
}
