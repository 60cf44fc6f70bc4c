package com.google.android.exoplayer2;

/* Stand-in for a piece of ExoPlayer 2.19.1 under the name the app's code uses; it hands on to the real class. Only the dead Bundleable-restore copies in app.playback use it. */
public final class n_2 implements f_2 {
    public static final f_2.a_2 J0 = bundle -> new n_2(Format.CREATOR.fromBundle(bundle));
    public final Format format;

    public n_2(Format format) {
        this.format = format;
    }
}
