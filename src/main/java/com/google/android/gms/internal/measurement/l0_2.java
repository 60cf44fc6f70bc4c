package com.google.android.gms.internal.measurement;

import java.util.Date;

/**
 * The player database's Date converter (epoch milliseconds), which R8 merged into this class.
 */
public final class l0_2 {
    public static Date d(Long millis) {
        return millis == null ? null : new Date(millis);
    }
}
