/*
 * Base for queue builders that keep a window of items around the player's current item. Subclasses
 * do file work on the single-thread executor and change the player only through the posting
 * helpers. Those helpers queue Runnables on a Handler bound to looper, so edits reach the player
 * on its own thread, in the order they were posted.
 */
package app.playback2;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Builds the player's queue around the current item. Loads run on executor, off the player's
 * thread; every change to the player is posted to looper, the player's thread, in call order.
 */
public abstract class BaseQueueHandler {
    public final Looper looper;
    public final Handler handler;
    /**
     * A single thread, so loads never overlap and run in submit order.
     */
    public final Executor executor = Executors.newSingleThreadExecutor();

    public BaseQueueHandler(Looper looper) {
        this.looper = looper;
        this.handler = new Handler(looper);
    }

    /**
     * The mediaId is the plain path, which is what later lookups such as ensureLoaded's
     * current.mediaId get back.
     */
    public static MediaItem pathTrack(String path) {
        return new MediaItem.Builder().setMediaId(path).setUri(Uri.fromFile(new File(path))).build();
    }

    public static MediaItem trackOf(Uri uri) {
        // The mediaId is the URI's string form, so content URIs keep their form as ids.
        return new MediaItem.Builder().setMediaId(uri.toString()).setUri(uri).build();
    }

    /**
     * Loads url and the items around it; with force the player's queue is replaced by url's item at
     * position, and notify then starts playback.
     */
    public abstract void enqueueLoad(ExoPlayer player, String url, boolean force, long position, boolean notify);

    /**
     * Tops up the queue on the side where the current item is at the edge, then runs callback.
     */
    public abstract void ensureLoaded(ExoPlayer player, MediaItem current, Runnable callback);

    /**
     * Default: returns false without touching the player.
     */
    public boolean tryPlayPrevious(ExoPlayer player, MediaItem request) {
        return false;
    }

    public boolean tryPlayNext(ExoPlayer player, MediaItem request) {
        return false;
    }

    /**
     * Long.MIN_VALUE as position starts the item at its default position.
     */
    public final void replaceTrack(ExoPlayer player, MediaItem item, long position) {
        // The position is captured now and applied on the player's thread; setMediaItem clears the
        // player's playlist before setting the item.
        handler.post(() -> {
            if (position == Long.MIN_VALUE) {
                player.setMediaItem(item);
            } else {
                player.setMediaItem(item, position);
            }
        });
    }

    public final void notifyTrack(ExoPlayer player) {
        // Posted after any earlier replace and insert tasks, so playback starts on the queue those
        // tasks built.
        handler.post(new PrepareAndPlayTask(player));
    }

    public final void insertItems(ExoPlayer player, int index, ArrayList<MediaItem> items) {
        // Callers pass 0 to put items before the current one and Integer.MAX_VALUE to add them
        // after it.
        handler.post(new PlaylistUpdateTask(player, index, items));
    }

    /**
     * Makes room before items are appended: drops all but the last items behind the current one.
     */
    public final void clearNext(ExoPlayer player) {
        handler.post(new TrimBehindTask(player));
    }

    /**
     * Makes room before items are put in front: drops the items far ahead of the current one.
     */
    public final void clearPrevious(ExoPlayer player) {
        handler.post(new TrimAheadTask(player));
    }
}
