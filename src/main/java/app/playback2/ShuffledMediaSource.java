/*
 * Builds a shuffled queue for rootPath from one LazyList of file paths, created on first use.
 * enqueueLoad picks or takes the file, optionally replaces the player's item, then appends 10
 * drawn items and prepends 5. ensureLoaded tops up whichever edge the player has reached. Draws
 * happen on executor, while player changes are posted to its looper in order.
 */
package app.playback2;

import android.os.Looper;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;

import java.io.File;
import java.util.ArrayList;

import mapping.ItemMapper;
import support.FileTreeWalker;
import walk.FileWalkVisitor;
import walk.WalkResult;

/**
 * Shuffled queue over every file under rootPath: the played file, then files drawn from a shuffle
 * bag of the others, 10 after it and 5 before it. Every load runs on executor.
 */
public final class ShuffledMediaSource extends BaseQueueHandler {
    public final String rootPath;
    public final ItemMapper itemMapper;
    /**
     * Null until the first shuffledItems call; in this class it is only used from executor tasks,
     * all on the one thread.
     */
    public LazyList<String> pool;

    public ShuffledMediaSource(String rootPath, ItemMapper itemMapper, Looper looper) {
        super(looper);
        this.rootPath = rootPath;
        this.itemMapper = itemMapper;
    }

    /**
     * Every file under root, in walk order; empty without a root.
     */
    public static ArrayList<String> listFiles(String root) {
        ArrayList<String> files = new ArrayList<>();
        if (root != null) {
            FileTreeWalker.walk(new File(root), 10, false, new FileWalkVisitor() {
                @Override
                public WalkResult preVisitDirectory(File dir) {
                    return WalkResult.CONTINUE;
                }

                @Override
                public WalkResult visitFile(File file) {
                    // Paths are absolute, matching pathTrack's mediaId for later lookups and for
                    // removing current.
                    files.add(file.getAbsolutePath());
                    return WalkResult.CONTINUE;
                }
            });
        }
        return files;
    }

    /**
     * The bag is filled on first use with every file but current, and refilled with all files.
     */
    public final ArrayList<MediaItem> shuffledItems(String current, int count) {
        if (pool == null) {
            ArrayList<String> files = listFiles(rootPath);
            // Removes by equality, so current must be the same absolute path; a path not under
            // root removes nothing. Later refills include current again.
            files.remove(current);
            // The pool is fixed at first use; later calls with a different current reuse it.
            pool = new LazyList<>(files, () -> listFiles(rootPath));
        }
        ArrayList<MediaItem> items = new ArrayList<>();
        for (String path : pool.get(count)) {
            items.add(pathTrack(path));
        }
        return items;
    }

    @Override
    public final void enqueueLoad(ExoPlayer player, String url, boolean force, long position, boolean notify) {
        executor.execute(() -> {
            String path = url;
            long start = position;
            // A url that is not a regular file, such as a folder or a missing path, goes through
            // listFiles, and nothing is queued when it holds no files.
            if (!new File(url).isFile()) {
                // A folder plays from a random file under it.
                ArrayList<String> files = listFiles(url);
                if (files.isEmpty()) {
                    return;
                }
                // Math.random() is below 1, so the index runs from 0 to size-1; e.g. 4 files and
                // 0.9 give index 3.
                path = files.get((int) (Math.random() * files.size()));
                start = 0L;
            }
            if (force) {
                replaceTrack(player, pathTrack(path), start);
                if (notify) {
                    notifyTrack(player);
                }
            }
            // Both draws share one bag, so the 10 items after and the 5 before do not repeat each
            // other until the bag runs out.
            insertItems(player, Integer.MAX_VALUE, shuffledItems(path, 10));
            insertItems(player, 0, shuffledItems(path, 5));
        });
    }

    @Override
    public final void ensureLoaded(ExoPlayer player, MediaItem current, Runnable callback) {
        // Indices are read on the calling thread; with no next item the tail is topped up,
        // otherwise with no previous item the head is.
        if (player.getNextMediaItemIndex() == C.INDEX_UNSET) {
            executor.execute(() -> {
                clearNext(player);
                insertItems(player, Integer.MAX_VALUE, shuffledItems(current.mediaId, 10));
                // Runs on executor once the changes are posted, not once the player has applied
                // them.
                callback.run();
            });
        } else if (player.getPreviousMediaItemIndex() == C.INDEX_UNSET) {
            executor.execute(() -> {
                clearPrevious(player);
                insertItems(player, 0, shuffledItems(current.mediaId, 5));
                callback.run();
            });
        } else {
            // Both neighbours exist, so the callback runs at once on the caller's thread.
            callback.run();
        }
    }
}
