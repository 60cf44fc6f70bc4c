/*
 * A queue handler for a local folder tree rooted at rootPath. Each operation schedules a Runnable
 * on the base class's executor and returns at once, so file scanning happens off the caller's
 * thread. enqueueLoad starts a LoadDirectoryTask. tryPlayNext and tryPlayPrevious look for a
 * neighbouring file through ScanAndPlayTask and FindParentTask. ensureLoaded refills whichever
 * side of the player's queue is empty.
 */
package app.playback2;

import android.os.Looper;

import app.dao.RepeatMode;
import app.di.FileSearcher;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class LocalQueueHandler extends BaseQueueHandler {
	public static final Logger log = LoggerFactory.getLogger(LocalQueueHandler.class);
	public final FileSearcher fileProvider;
	public final RepeatMode mode;

	public LocalQueueHandler(String rootPath,
					  RepeatMode mode,
					  Looper looper) {
		super(looper);

		this.fileProvider = new FileSearcher(rootPath);
		this.mode = mode;
	}

	@Override
	public final void enqueueLoad(ExoPlayer player, String url, boolean force,
					 long position, boolean notify) {
		LoadDirectoryTask task = new LoadDirectoryTask(this, url,
				force, player, position, notify);
		executor.execute(task);
	}

	@Override
	public final boolean tryPlayPrevious(ExoPlayer player, MediaItem request) {
		// With RepeatMode.ONE, both try methods return false before anything is scheduled.
		if (mode == RepeatMode.ONE) {
			return false;
		}

		// Without a request, player.getCurrentMediaItem() is used; if that is null too, false is returned.
		if (request == null) {
			request = player.getCurrentMediaItem();
		}
		if (request != null) {
			FindParentTask task = new FindParentTask(this, request, player);
			executor.execute(task);

			// true only means a task was scheduled; whether a file is found and played is decided
			// later inside the task.
			return true;
		}

		return false;
	}

	@Override
	public final boolean tryPlayNext(ExoPlayer player, MediaItem request) {
		if (mode == RepeatMode.ONE) {
			return false;
		}

		if (request == null) {
			request = player.getCurrentMediaItem();
		}

		if (request != null) {
			ScanAndPlayTask task = new ScanAndPlayTask(this, request, player);
			executor.execute(task);
			return true;
		}

		return false;
	}

	@Override
	public final void ensureLoaded(ExoPlayer player, MediaItem request,
					  Runnable callback) {
		// getNextMediaItemIndex() is checked before getPreviousMediaItemIndex(), so when both are unset only the next side is rebuilt.
		if (player.getNextMediaItemIndex() == C.INDEX_UNSET) {
			executor.execute(new LoadNextItemsTask(
					this, player, request, callback));
		} else if (player.getPreviousMediaItemIndex() == C.INDEX_UNSET) {
			executor.execute(new LoadPreviousItemsTask(
					this, player, request, callback));
		} else {
			callback.run();
		}
	}
}
