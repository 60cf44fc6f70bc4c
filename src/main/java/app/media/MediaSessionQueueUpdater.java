package app.media;

import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.session.MediaSessionCompat;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Publishes a window of at most maxQueueSize items around the current index to the session and
 * remembers the active item id.
 */
@Deprecated
public abstract class MediaSessionQueueUpdater implements MediaSessionConnector.QueueNavigator {

    public final MediaSessionCompat mediaSession;
    public final int maxQueueSize;
    public final Timeline.Window window;

    public long activeQueueItemId;

    public MediaSessionQueueUpdater(MediaSessionCompat mediaSession) {
        this.mediaSession = mediaSession;
        maxQueueSize = 10;
        activeQueueItemId = MediaSessionCompat.QueueItem.UNKNOWN_ID;
        window = new Timeline.Window();
    }

    public abstract MediaDescriptionCompat createQueueItemDescription(Player player, int windowIndex);

    /**
     * Returns 0 when q() or f() holds; otherwise it returns the skip flags below, combined with
     * OR.
     */
    public final long getActions(Player player) {
        Timeline timeline = player.getCurrentTimeline();
        if (timeline.isEmpty() || player.isPlayingAd()) {
            return 0;
        }
        int windowIndex = player.getCurrentMediaItemIndex();
        timeline.getWindow(windowIndex, window);
        // Queue-item navigation is offered only when p() reports more than one entry.
        boolean enableQueueNavigation = timeline.getWindowCount() > 1;
        boolean enablePrevious = player.isCommandAvailable(5) || !window.isLive() || player.isCommandAvailable(6);
        boolean enableNext = window.isLive() && window.isDynamic || player.isCommandAvailable(8);
        long actions = 0;
        if (enableQueueNavigation) {
            actions |= 4096L; // skip to queue item
        }
        if (enablePrevious) {
            actions |= 0x10L; // skip to previous
        }
        if (enableNext) {
            actions |= 0x20L; // skip to next
        }
        return actions;
    }

    public final void publishQueue(Player player) {
        Timeline timeline = player.getCurrentTimeline();

        // When q() holds, an empty list is published and the active id goes back to unknown.
        if (timeline.isEmpty()) {
            mediaSession.setQueue(Collections.emptyList());
            activeQueueItemId = MediaSessionCompat.QueueItem.UNKNOWN_ID;
            return;
        }

        ArrayDeque<MediaSessionCompat.QueueItem> queue = new ArrayDeque<>();
        // Example: with 25 entries the queue stops at 10 items; with 3 entries it stops at 3.
        int queueSize = Math.min(maxQueueSize, timeline.getWindowCount());
        int currentQueueIndex = player.getCurrentMediaItemIndex();

        // The current item's id is its index, so the active id stored at the end equals that
        // index.
        long id = currentQueueIndex;
        queue.add(
                new MediaSessionCompat.QueueItem(
                        createQueueItemDescription(player, currentQueueIndex),
                        id));

        boolean shuffleModeEnabled = player.getShuffleModeEnabled();
        int currentIndex = currentQueueIndex;
        int firstQueueIndex = currentQueueIndex;
        // -1 marks that no further index exists in that direction
        while ((firstQueueIndex != -1 || currentIndex != -1)
                && queue.size() < queueSize) {
            // Each pass appends one index from e() after the window and puts one from l() in
            // front. The second size check keeps the queue from passing queueSize.
            if (currentIndex != -1) {
                currentIndex =
                        timeline.getNextWindowIndex(
                                currentIndex, 0, shuffleModeEnabled);
                if (currentIndex != -1) {
                    queue.add(
                            new MediaSessionCompat.QueueItem(
                                    createQueueItemDescription(player, currentIndex),
                                    currentIndex));
                }
            }
            if (firstQueueIndex != -1 && queue.size() < queueSize) {
                firstQueueIndex =
                        timeline.getPreviousWindowIndex(
                                firstQueueIndex, 0, shuffleModeEnabled);
                if (firstQueueIndex != -1) {
                    queue.addFirst(
                            new MediaSessionCompat.QueueItem(
                                    createQueueItemDescription(player, firstQueueIndex),
                                    firstQueueIndex));
                }
            }
        }
        mediaSession.setQueue(new ArrayList<>(queue));
        activeQueueItemId = id;
    }
}
