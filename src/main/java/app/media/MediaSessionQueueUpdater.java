/*
 * Implements the queue side of a media session for an ExoPlayer Player. getActions reports which
 * skip actions the session may offer, and publishQueue pushes a bounded window of queue items
 * around the current media item to the MediaSessionCompat. Subclasses supply each item's
 * description through createQueueItemDescription, which publishQueue calls once for each window
 * index it includes. Queue item ids are window indexes, and activeQueueItemId records the current
 * one after each publish.
 */
package app.media;

import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;

@Deprecated
public abstract class MediaSessionQueueUpdater implements MediaSessionConnector.QueueNavigator {

    public final MediaSessionCompat mediaSession;
    public final int maxQueueSize;
    /**
     * Scratch window reused by getActions, so each call fills the same object instead of
     * allocating a new one.
     */
    public final Timeline.Window window;

    /**
     * Stays UNKNOWN_ID until a non-empty timeline is published, and goes back to it whenever an
     * empty one is.
     */
    public long activeQueueItemId;

    public MediaSessionQueueUpdater(MediaSessionCompat mediaSession) {
        this.mediaSession = mediaSession;
        maxQueueSize = 10;
        activeQueueItemId = MediaSessionCompat.QueueItem.UNKNOWN_ID;
        window = new Timeline.Window();
    }

    public abstract MediaDescriptionCompat createQueueItemDescription(Player player, int windowIndex);

    /**
     * Returns 0 when the timeline is empty or an ad is playing; otherwise it returns the skip
     * flags below, combined with OR.
     */
    public final long getActions(Player player) {
        Timeline timeline = player.getCurrentTimeline();
        if (timeline.isEmpty() || player.isPlayingAd()) {
            return 0;
        }
        int windowIndex = player.getCurrentMediaItemIndex();
        timeline.getWindow(windowIndex, window);
        // Queue-item navigation is offered only when the timeline has more than one entry.
        boolean enableQueueNavigation = timeline.getWindowCount() > 1;
        // Previous is offered in most cases: seeking within the item, a window that is not live,
        // or the previous-item command each suffices on its own.
        boolean enablePrevious = player.isCommandAvailable(Player.COMMAND_SEEK_IN_CURRENT_MEDIA_ITEM) || !window.isLive() || player.isCommandAvailable(Player.COMMAND_SEEK_TO_PREVIOUS_MEDIA_ITEM);
        // Next needs a live window that is still dynamic, or else the next-item command.
        boolean enableNext = window.isLive() && window.isDynamic || player.isCommandAvailable(Player.COMMAND_SEEK_TO_NEXT_MEDIA_ITEM);
        long actions = 0;
        if (enableQueueNavigation) {
            actions |= PlaybackStateCompat.ACTION_SKIP_TO_QUEUE_ITEM;
        }
        if (enablePrevious) {
            actions |= PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS;
        }
        if (enableNext) {
            actions |= PlaybackStateCompat.ACTION_SKIP_TO_NEXT;
        }
        return actions;
    }

    public final void publishQueue(Player player) {
        Timeline timeline = player.getCurrentTimeline();

        // For an empty timeline, an empty list is published and the active id goes back to unknown.
        if (timeline.isEmpty()) {
            mediaSession.setQueue(Collections.emptyList());
            activeQueueItemId = MediaSessionCompat.QueueItem.UNKNOWN_ID;
            return;
        }

        ArrayDeque<MediaSessionCompat.QueueItem> queue = new ArrayDeque<>();
        // Caps the queue at maxQueueSize, or at the timeline's length when that is shorter.
        int queueSize = Math.min(maxQueueSize, timeline.getWindowCount());
        int currentQueueIndex = player.getCurrentMediaItemIndex();

        long id = currentQueueIndex;
        queue.add(
                new MediaSessionCompat.QueueItem(
                        createQueueItemDescription(player, currentQueueIndex),
                        id));

        boolean shuffleModeEnabled = player.getShuffleModeEnabled();
        int currentIndex = currentQueueIndex;
        int firstQueueIndex = currentQueueIndex;
        // C.INDEX_UNSET marks that no further index exists in that direction
        while ((firstQueueIndex != C.INDEX_UNSET || currentIndex != C.INDEX_UNSET)
                && queue.size() < queueSize) {
            // Each pass appends the next index after the window and puts the previous one in
            // front. The second size check keeps the queue from passing queueSize.
            if (currentIndex != C.INDEX_UNSET) {
                // Repeat mode is forced off so neither direction wraps around the timeline.
                currentIndex =
                        timeline.getNextWindowIndex(
                                currentIndex, Player.REPEAT_MODE_OFF, shuffleModeEnabled);
                if (currentIndex != C.INDEX_UNSET) {
                    queue.add(
                            new MediaSessionCompat.QueueItem(
                                    createQueueItemDescription(player, currentIndex),
                                    currentIndex));
                }
            }
            if (firstQueueIndex != C.INDEX_UNSET && queue.size() < queueSize) {
                firstQueueIndex =
                        timeline.getPreviousWindowIndex(
                                firstQueueIndex, Player.REPEAT_MODE_OFF, shuffleModeEnabled);
                if (firstQueueIndex != C.INDEX_UNSET) {
                    queue.addFirst(
                            new MediaSessionCompat.QueueItem(
                                    createQueueItemDescription(player, firstQueueIndex),
                                    firstQueueIndex));
                }
            }
        }
        // With 20 windows, current index 15 and shuffle off, items are added as 15, 16, 14, 17,
        // 13, 18, 12, 19, 11, then 10 once the forward side runs out, so 10 through 19 are
        // published in order.
        mediaSession.setQueue(new ArrayList<>(queue));
        // The active id is the current window index, the id given to the first item added.
        activeQueueItemId = id;
    }
}
