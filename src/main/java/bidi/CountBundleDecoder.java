package bidi;

import analytics.PlaybackEventListener;

import android.os.Bundle;

import exoutil.ListenerList;

import media.IntTriple;

public final class CountBundleDecoder implements com.google.android.exoplayer2.f_2.a_2, ListenerList.Event {
    /**
     * Codes 1 to 6 only; any other code throws NullPointerException.
     */
    public static String metricName(int code) {
        switch (code) {
            case 1:
                return "_as";
            case 2:
                return "_astui";
            case 3:
                return "_astfd";
            case 4:
                return "_asti";
            case 5:
                return "_fs";
            case 6:
                return "_bs";
            default:
                throw null;
        }
    }

    /**
     * Treats zero as missing and throws NullPointerException carrying the given message.
     */
    public static void requireNonZero(int value, String message) {
        if (value == 0) {
            throw new NullPointerException(message);
        }
    }

    /**
     * Always throws NullPointerException; the argument is ignored.
     */
    public static void throwNull(Object obj) {
        throw null;
    }

    @Override
    public void invoke(Object obj) {
        ((PlaybackEventListener) obj).getClass();
    }

    @Override
    public com.google.android.exoplayer2.f_2 d(Bundle bundle) {
        // Keys missing from the bundle decode as 0.
        return new IntTriple(bundle.getInt(IntTriple.KEY_FIRST, 0), bundle.getInt(IntTriple.KEY_SECOND, 0), bundle.getInt(IntTriple.KEY_THIRD, 0));
    }
}
