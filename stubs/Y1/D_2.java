package Y1;

import android.os.Bundle;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.f_2;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.util.Util;

/* Stand-in for a piece of ExoPlayer 2.19.1 under the name the app's code uses; it hands on to the real class. Only the dead Bundleable-restore copies in app.playback use it. */
public final class D_2 implements f_2 {
    public static final String z = Util.intToStringMaxRadix(0);
    public static final String A = Util.intToStringMaxRadix(1);
    public static final f_2.a_2 B = bundle -> new D_2(TrackGroup.CREATOR.fromBundle(bundle));
    public final TrackGroup group;

    public D_2(TrackGroup group) {
        this.group = group;
    }

    public D_2(String id, Format... formats) {
        this.group = new TrackGroup(id, formats);
    }
}
