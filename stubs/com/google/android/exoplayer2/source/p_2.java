package com.google.android.exoplayer2.source;

/* Stand-in for a piece of ExoPlayer 2.19.1 under the name the app's code uses; it hands on to the real class. Only the dead Bundleable-restore copies in app.playback use it. */
public final class p_2 {
    /** A media source with the release hook the copy calls. */
    public static final class b_2 {
        public final a_2 b;

        public b_2(a_2 b) {
            this.b = b;
        }
    }

    public interface a_2 {
        void a();
    }
}
