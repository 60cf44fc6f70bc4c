/*
 * Decodes StreamKey objects from a Bundle and acts as a player-listener event that does nothing
 * beyond a cast. Static helpers map metric codes to names and throw NullPointerException on
 * demand.
 */
package bidi;

import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.offline.StreamKey;
import com.google.android.exoplayer2.util.ListenerSet;

public final class CountBundleDecoder implements Bundleable.Creator, ListenerSet.Event {
    /**
     * Codes 1 to 6 map to fixed names; any other code throws NullPointerException through throw
     * null.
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
     * A value of zero fails with a NullPointerException carrying the message; any other value
     * passes.
     */
    public static void requireNonZero(int value, String message) {
        if (value == 0) {
            throw new NullPointerException(message);
        }
    }

    public static void throwNull(Object obj) {
        throw null;
    }

    /**
     * Only casts the argument, so a non-listener throws ClassCastException; nothing else happens.
     */
    @Override
    public void invoke(Object obj) {
        ((Player.Listener) obj).getClass();
    }

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        return StreamKey.fromBundle(bundle);
    }
}
