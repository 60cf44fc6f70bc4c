package v2;

import android.os.Bundle;

import com.google.android.exoplayer2.f_2;
import com.google.common.collect.ImmutableList;

import java.util.List;

/* Stand-in for a piece of ExoPlayer 2.19.1 under the name the app's code uses; it hands on to the real class. Only the dead Bundleable-restore copies in app.playback use it. */
public final class b_2 {
    /** BundleableUtil.fromBundleList. */
    public static ImmutableList<f_2> a(f_2.a_2 creator, List<Bundle> bundles) {
        ImmutableList.Builder<f_2> list = ImmutableList.builder();
        for (Bundle bundle : bundles) {
            list.add(creator.d(bundle));
        }
        return list.build();
    }
}
