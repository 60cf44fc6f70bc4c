package Z1;

import com.google.android.exoplayer2.f_2;
import com.google.android.exoplayer2.source.ads.AdPlaybackState;

/* Stand-in for a piece of ExoPlayer 2.19.1 under the name the app's code uses; it hands on to the real class. Only the dead Bundleable-restore copies in app.playback use it. */
public final class a_2 implements f_2 {
    public static final Z1.a_2 A = new Z1.a_2(AdPlaybackState.NONE);
    public static final f_2.a_2 G = bundle -> new Z1.a_2(AdPlaybackState.CREATOR.fromBundle(bundle));
    public final AdPlaybackState state;

    public a_2(AdPlaybackState state) {
        this.state = state;
    }
}
