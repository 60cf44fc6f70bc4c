package com.google.android.exoplayer2;

import android.os.Bundle;

/* Stand-in for a piece of ExoPlayer 2.19.1 under the name the app's code uses; it hands on to the real class. Only the dead Bundleable-restore copies in app.playback use it. */
public interface f_2 {
    /** Bundleable.Creator. */
    interface a_2 {
        f_2 d(Bundle bundle);
    }
}
