/*
 * Converts a nullable count of epoch milliseconds to a Date, keeping null as null so an empty
 * column stays empty.
 */
package com.google.android.gms.internal.measurement;

import java.util.Date;

/**
 * The player database's Date converter (epoch milliseconds).
 */
public final class DateConverter {
    public static Date fromTimestamp(Long millis) {
        return millis == null ? null : new Date(millis);
    }
}
