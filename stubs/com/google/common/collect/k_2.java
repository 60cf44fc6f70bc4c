package com.google.common.collect;

/* Stand-in for a piece of ExoPlayer 2.19.1 under the name the app's code uses; it hands on to the real class. Only the dead Bundleable-restore copies in app.playback use it. */
public final class k_2 extends d_2 {
    public static final k_2 y = new k_2();
}
