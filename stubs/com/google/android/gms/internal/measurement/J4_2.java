package com.google.android.gms.internal.measurement;

import common.ValueSupplier;

/**
 * Stand-in for a measurement-library flag holder (Firebase measurement internals, not served here):
 * the flags are off.
 */
public final class J4_2 {
    public static final ValueSupplier v = () -> (M4_2) () -> Boolean.FALSE;

    private J4_2() {
    }
}
