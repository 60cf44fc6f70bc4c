/*
 * Supplies the media session's queue navigator with a description for each queue window. Each
 * description carries only the media id of that window's item, and every other description field
 * is left unset.
 */
package app.player;

import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.session.MediaSessionCompat;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.ext.mediasession.TimelineQueueNavigator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class MediaDescriptionProvider extends TimelineQueueNavigator {
    public static final Logger logger = LoggerFactory.getLogger(MediaDescriptionProvider.class);
    /**
     * Passed to getWindow() on every call, rather than allocating one per queue item.
     */
    public final Timeline.Window scratchWindow = new Timeline.Window();

    public MediaDescriptionProvider(MediaSessionCompat mediaSession) {
        super(mediaSession);
    }

    @Override
    public MediaDescriptionCompat getMediaDescription(Player player, int windowIndex) {
        // scratchWindow is overwritten on each call, so only its mediaId is read, right away; 0 is
        // the default-position projection in microseconds.
        var window = player.getCurrentTimeline().getWindow(windowIndex, scratchWindow, 0L);
        return new MediaDescriptionCompat.Builder().setMediaId(window.mediaItem.mediaId).build();
    }
}
