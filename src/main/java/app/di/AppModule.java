/*
 * Supplies a value by reading a shared holder, and offers two static argument checks that throw
 * with messages naming the offending key, value or count.
 */
package app.di;

import analytics.ValueSupplier;

import com.google.android.gms.internal.measurement.A4_2;
import com.google.android.gms.internal.measurement.B4_2;

public final class AppModule implements ValueSupplier {
    public static void checkEntryNotNull(Object key, Object value) {
        if (key == null) {
            throw new NullPointerException("null key in entry: null=" + value);
        }
        if (value == null) {
            throw new NullPointerException("null value in entry: " + key + "=null");
        }
    }

    public static void checkNonnegative(int value, String name) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        }
    }

    @Override
    public Object supply() {
        // The holder is read again on each call, and if it holds anything other than an A4_2 the
        // cast throws ClassCastException.
        return ((A4_2) B4_2.v.get()).w();
    }
}
