/*
 * Rebuilds a MediaItem.LocalConfiguration from a Bundle through that class's creator, and acts as
 * a player-listener event that does nothing beyond a cast.
 */
package bidi;

import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.ListenerSet;

public final class MediaItemBundleDecoder implements Bundleable.Creator, ListenerSet.Event {
    /**
     * Codes 1 to 6 map to fixed names; other codes throw NullPointerException.
     */
    public static String metricName(int code) {
        switch (code) {
            case 1:
                return "_fstec";
            case 2:
                return "_fsntc";
            case 3:
                return "_tsns";
            case 4:
                return "_fr_tot";
            case 5:
                return "_fr_slo";
            case 6:
                return "_fr_fzn";
            default:
                throw null;
        }
    }

    /**
     * Always throws NullPointerException and ignores its arguments.
     */
    public static void throwNull(int first, int second, Class type) {
        throw null;
    }

    @Override
    public void invoke(Object obj) {
        ((Player.Listener) obj).getClass();
    }

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        return MediaItem.LocalConfiguration.CREATOR.fromBundle(bundle);
    }
}
