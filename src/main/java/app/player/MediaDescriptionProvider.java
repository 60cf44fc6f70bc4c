package app.player;

import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.session.MediaSessionCompat;

import app.media.MediaSessionQueueUpdater;

import com.google.android.exoplayer2.E_2;
import com.google.android.exoplayer2.w_2;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class MediaDescriptionProvider extends MediaSessionQueueUpdater {
    public static final Logger logger = LoggerFactory.getLogger(MediaDescriptionProvider.class);
    /**
     * Passed to n() on every call, rather than allocating one per queue item.
     */
    public final E_2.c_2 window2 = new E_2.c_2();

    public MediaDescriptionProvider(MediaSessionCompat mediaSession) {
        super(mediaSession);
    }

    @Override
    public MediaDescriptionCompat createQueueItemDescription(w_2 player, int windowIndex) {
        var window = player.U().n(windowIndex, window2, 0L);
        // Only the media id is set; title, icon, extras and URIs stay null.
        return new MediaDescriptionCompat(window.w.e, null, null, null, null, null, null, null);
    }
}
