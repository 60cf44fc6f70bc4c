/*
 * Each wrapper holds a real Timeline.Period or Timeline.Window and hands set arguments to its set,
 * but returns the wrapper itself, unlike the library's set, which returns the Period or Window.
 */
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.ads.AdPlaybackState;
import com.google.android.exoplayer2.util.Util;

/* Stand-in for a piece of ExoPlayer 2.19.1 under the name the app's code uses; it hands on to the real class. Only the dead Bundleable-restore copies in app.playback use it. */
public final class E_2 {
    /** Timeline.Period, with its bundle keys. */
    public static final class b_2 implements f_2 {
        public static final String B = Util.intToStringMaxRadix(0);
        public static final String C = Util.intToStringMaxRadix(1);
        public static final String D = Util.intToStringMaxRadix(2);
        public static final String E = Util.intToStringMaxRadix(3);
        public static final String F = Util.intToStringMaxRadix(4);
        public final Timeline.Period period = new Timeline.Period();

        public b_2 j(Object id, Object uid, int windowIndex, long durationUs, long positionInWindowUs, AdPlaybackState adPlaybackState, boolean isPlaceholder) {
            period.set(id, uid, windowIndex, durationUs, positionInWindowUs, adPlaybackState, isPlaceholder);
            return this;
        }
    }

    /** Timeline.Window, with its bundle keys. */
    public static final class c_2 implements f_2 {
        public static final Object M = Timeline.Window.SINGLE_WINDOW_UID;
        public static final String O = Util.intToStringMaxRadix(1);
        public static final String P = Util.intToStringMaxRadix(2);
        public static final String Q = Util.intToStringMaxRadix(3);
        public static final String R = Util.intToStringMaxRadix(4);
        public static final String S = Util.intToStringMaxRadix(5);
        public static final String T = Util.intToStringMaxRadix(6);
        public static final String U = Util.intToStringMaxRadix(7);
        public static final String V = Util.intToStringMaxRadix(8);
        public static final String W = Util.intToStringMaxRadix(9);
        public static final String X = Util.intToStringMaxRadix(10);
        public static final String Y = Util.intToStringMaxRadix(11);
        public static final String Z = Util.intToStringMaxRadix(12);
        public static final String a0 = Util.intToStringMaxRadix(13);
        public final Timeline.Window window = new Timeline.Window();
        public boolean F;

        public c_2 b(Object uid, MediaItem mediaItem, Object manifest, long presentationStartTimeMs, long windowStartTimeMs, long elapsedRealtimeEpochOffsetMs, boolean isSeekable, boolean isDynamic, MediaItem.LiveConfiguration liveConfiguration, long defaultPositionUs, long durationUs, int firstPeriodIndex, int lastPeriodIndex, long positionInFirstPeriodUs) {
            window.set(uid, mediaItem, manifest, presentationStartTimeMs, windowStartTimeMs, elapsedRealtimeEpochOffsetMs, isSeekable, isDynamic, liveConfiguration, defaultPositionUs, durationUs, firstPeriodIndex, lastPeriodIndex, positionInFirstPeriodUs);
            return this;
        }
    }
}
