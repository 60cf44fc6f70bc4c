package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.ads.AdPlaybackState;

/* Stand-in for a piece of ExoPlayer 2.19.1 under the name the app's code uses; it hands on to the real class. Only the dead Bundleable-restore copies in app.playback use it. */
public final class E_2 {
    /** Timeline.Period, with its bundle keys. */
    public static final class b_2 implements f_2 {
        public static final String B = f_2.key(0);
        public static final String C = f_2.key(1);
        public static final String D = f_2.key(2);
        public static final String E = f_2.key(3);
        public static final String F = f_2.key(4);
        public final Timeline.Period period = new Timeline.Period();

        public b_2 j(Object id, Object uid, int windowIndex, long durationUs, long positionInWindowUs, AdPlaybackState adPlaybackState, boolean isPlaceholder) {
            period.set(id, uid, windowIndex, durationUs, positionInWindowUs, adPlaybackState, isPlaceholder);
            return this;
        }
    }

    /** Timeline.Window, with its bundle keys. */
    public static final class c_2 implements f_2 {
        public static final Object M = Timeline.Window.SINGLE_WINDOW_UID;
        public static final String O = f_2.key(1);
        public static final String P = f_2.key(2);
        public static final String Q = f_2.key(3);
        public static final String R = f_2.key(4);
        public static final String S = f_2.key(5);
        public static final String T = f_2.key(6);
        public static final String U = f_2.key(7);
        public static final String V = f_2.key(8);
        public static final String W = f_2.key(9);
        public static final String X = f_2.key(10);
        public static final String Y = f_2.key(11);
        public static final String Z = f_2.key(12);
        public static final String a0 = f_2.key(13);
        public final Timeline.Window window = new Timeline.Window();
        public boolean F;

        public c_2 b(Object uid, MediaItem mediaItem, Object manifest, long presentationStartTimeMs, long windowStartTimeMs, long elapsedRealtimeEpochOffsetMs, boolean isSeekable, boolean isDynamic, MediaItem.LiveConfiguration liveConfiguration, long defaultPositionUs, long durationUs, int firstPeriodIndex, int lastPeriodIndex, long positionInFirstPeriodUs) {
            window.set(uid, mediaItem, manifest, presentationStartTimeMs, windowStartTimeMs, elapsedRealtimeEpochOffsetMs, isSeekable, isDynamic, liveConfiguration, defaultPositionUs, durationUs, firstPeriodIndex, lastPeriodIndex, positionInFirstPeriodUs);
            return this;
        }
    }
}
