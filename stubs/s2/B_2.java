package s2;

import Y1.D_2;

import com.google.android.exoplayer2.f_2;
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride;
import com.google.android.exoplayer2.util.Util;

import java.util.List;

/* Stand-in for a piece of ExoPlayer 2.19.1 under the name the app's code uses; it hands on to the real class. Only the dead Bundleable-restore copies in app.playback use it. */
public final class B_2 implements f_2 {
    public static final String w = Util.intToStringMaxRadix(0);
    public static final String x = Util.intToStringMaxRadix(1);
    public final TrackSelectionOverride override;

    public B_2(D_2 group, List<Integer> tracks) {
        this.override = new TrackSelectionOverride(group.group, tracks);
    }
}
