package com.google.android.exoplayer2;

/* Stand-in for a piece of ExoPlayer 2.19.1 under the name the app's code uses; it hands on to the real class. Only the dead Bundleable-restore copies in app.playback use it. */
public final class q_2 implements f_2 {
    public static final q_2 A = new q_2(MediaItem.EMPTY);
    public static final f_2.a_2 H = bundle -> new q_2(MediaItem.CREATOR.fromBundle(bundle));
    public final MediaItem item;

    public q_2(MediaItem item) {
        this.item = item;
    }

    /** MediaItem.LiveConfiguration. */
    public static final class e_2 implements f_2 {
        public static final f_2.a_2 F = bundle -> new e_2(MediaItem.LiveConfiguration.CREATOR.fromBundle(bundle));
        public final MediaItem.LiveConfiguration configuration;

        public e_2(MediaItem.LiveConfiguration configuration) {
            this.configuration = configuration;
        }
    }
}
