package app.playback2;

import android.os.Looper;

import app.dao.RepeatMode;
import app.di.FileSearcher;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * File-system queue rooted at rootPath. Every load runs as a task on executor, never on the
 * caller's thread.
 */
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
	public final void enqueueLoad(ExoPlayer track, String url, boolean force,
					 long position, boolean notify) {
		LoadDirectoryTask task = new LoadDirectoryTask(this, url,
				force, track, position, notify);
		executor.execute(task);
	}

	@Override
	public final boolean tryPlayPrevious(ExoPlayer track, MediaItem request) {
		// With RepeatMode.ONE this returns false and schedules nothing.
		if (mode == RepeatMode.ONE) {
			return false;
		}

		// Without a request, track.getCurrentMediaItem() is used; if that is null too, false is returned.
		if (request == null) {
			request = track.getCurrentMediaItem();
		}
		if (request != null) {
			// true only means a task was scheduled, not that a parent or next file exists.
			FindParentTask task = new FindParentTask(this, request, track);
			executor.execute(task);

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
	public final void ensureLoaded(ExoPlayer track, MediaItem request,
					  Runnable callback) {
		// G() is checked before D(), so when both are -1 only the next side is rebuilt.
		if (track.getNextMediaItemIndex() == -1) {
			executor.execute(new LoadNextItemsTask(
					this, track, request, callback));
		} else if (track.getPreviousMediaItemIndex() == -1) {
			executor.execute(new LoadPreviousItemsTask(
					this, track, request, callback));
		} else {
			callback.run();
		}
	}
}
