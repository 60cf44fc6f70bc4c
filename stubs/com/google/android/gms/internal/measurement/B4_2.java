package com.google.android.gms.internal.measurement;

import common.ValueSupplier;

/**
 * Stand-in for a measurement-library flag holder (Firebase measurement internals, not served here):
 * the flags are off.
 */
public final class B4_2 {
    public static final ValueSupplier v = () -> (A4_2) () -> Boolean.FALSE;

    private B4_2() {
    }
}
