/*
 * A queue handler for the document library. enqueueLoad schedules a PlayRequestTask, and
 * ensureLoaded rebuilds whichever side of the player's queue is empty through
 * RemoveAndQueueHeadTask or RemoveAndQueueTailTask. Those tasks call back into siblingsOf,
 * nextItems and previousItems. Without shuffle, these build a wrapping window of 10 following and
 * 5 preceding tracks; with shuffle set, they draw from a shared pool instead.
 */
package app.playback2;

import android.net.Uri;
import android.os.Looper;

import app.library.DocumentImporter;
import app.library.MediaUri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class QueueHandler extends BaseQueueHandler {
	public static final Logger log = LoggerFactory.getLogger(QueueHandler.class);
	public final DocumentImporter library;
	public final boolean shuffle;
	/**
	 * Created on the first shuffled request from that call's options, then kept for later calls;
	 * nothing in this class resets it.
	 */
	public LazyList<MediaUri> pool;

	public QueueHandler(DocumentImporter library,
				 boolean shuffle,
				 Looper looper) {
		super(looper);

		this.library = library;
		this.shuffle = shuffle;
	}

	@Override
	public final void enqueueLoad(ExoPlayer player, String url, boolean force,
					 long position, boolean notify) {
		PlayRequestTask task = new PlayRequestTask(this, url,
				force, player, position, notify);
		executor.execute(task);
	}

	@Override
	public final void ensureLoaded(ExoPlayer player, MediaItem currentItem,
					  Runnable callback) {
		MediaUri document =
				library.queryDocument(Uri.parse(currentItem.mediaId));
		if (document != null) {
			ArrayList<MediaUri> children = siblingsOf(document.parent);
			if (!children.isEmpty()) {
				// i is -1 when document is not among the file siblings, and it is passed on
				// unchanged.
				int i = children.indexOf(document);
				// player.getNextMediaItemIndex() equal to C.INDEX_UNSET is checked before player.getPreviousMediaItemIndex(); if neither is unset, callback
				// runs at once.
				if (player.getNextMediaItemIndex() == C.INDEX_UNSET) {
					executor.execute(new RemoveAndQueueHeadTask(this,
							player, children, i, callback));
				} else if (player.getPreviousMediaItemIndex() == C.INDEX_UNSET) {
					executor.execute(new RemoveAndQueueTailTask(this,
							player, children, i, callback));
				} else {
					callback.run();
				}
			}
		}
	}

	public final ArrayList<MediaUri> siblingsOf(MediaUri parent) {
		ArrayList<MediaUri> siblings = new ArrayList<>();
		List<MediaUri> mediaUris = library.listChildren(parent);
		// Directories are dropped, so positions in the result count files only.
		for (MediaUri uri : mediaUris) {
			if (!uri.isDirectory) {
				siblings.add(uri);
			}
		}

		return siblings;
	}

	public final ArrayList<MediaItem> nextItems(int i, List<MediaUri> options) {
		ArrayList<MediaItem> tracks;
		if (shuffle) {
			return shuffledItems(i, 10, options);
		}

		tracks = new ArrayList<>();
		int windowSize = 10;
		int windowNumber = options.size();
		int windowIndex = i + 1;
		if (windowNumber != 0) {
			// The window wraps around and may repeat items. With 3 options and i = 1 it yields
			// indices 2, 0, 1, 2, 0, 1, 2, 0, 1, 2. With no options the result is empty.
			for (int j = 0; j < windowSize; j++) {
				windowIndex = windowIndex % windowNumber;
				int index = windowIndex;
				windowIndex = index + 1;
				MediaUri option = options.get(index);
				MediaItem track = trackOf(option.uri);
				tracks.add(track);
			}
		}

		return tracks;
	}

	public final ArrayList<MediaItem> previousItems(int i,
															 List<MediaUri> options) {
		ArrayList<MediaItem> tracks;
		if (shuffle) {
			return shuffledItems(i, 5, options);
		}

		tracks = new ArrayList<>();
		int windowSize = 5;
		int windowNumber = options.size();
		int windowIndex = i - 1;
		// Walks backwards with wrap-around, nearest first. With 3 options and i = 1 it yields
		// indices 0, 2, 1, 0, 2.
		for (int j = 0; j < windowSize; j++) {
			if (windowIndex < 0) {
				windowIndex += windowNumber;
			}

			MediaUri option = options.get(windowIndex--);
			MediaItem track = trackOf(option.uri);
			tracks.add(track);
		}

		return tracks;
	}

	public final ArrayList<MediaItem> shuffledItems(
		int i, int windowSize, List<MediaUri> options) {
		if (pool == null) {
			ArrayList<MediaUri> items = new ArrayList<>(options);
			// The item at i is left out of the pool, but a single-item list is kept whole.
			if (items.size() > 1 && items.size() > i) {
				items.remove(i);
			}

			pool = new LazyList<>(items, new LoggingPermissionCallback(options));
		}

		ArrayList<MediaItem> tracks = new ArrayList<>();
		// Later calls ignore i and options, and only request windowSize items from the existing
		// pool.
		ArrayList<MediaUri> nextPrev = pool.get(windowSize);
		for (MediaUri uri : nextPrev) {
			MediaItem track = trackOf(uri.uri);
			tracks.add(track);
		}

		return tracks;
	}
}
