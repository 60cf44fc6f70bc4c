package app.playback2;

import android.os.Looper;

import app.dao.RepeatMode;
import app.di.FileSearcher;

import com.google.android.exoplayer2.j_2;
import com.google.android.exoplayer2.k_2;
import com.google.android.exoplayer2.q_2;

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
	public final void enqueueLoad(j_2 track, String url, boolean force,
					 long position, boolean notify) {
		LoadDirectoryTask task = new LoadDirectoryTask(this, url,
				force, track, position, notify);
		executor.execute(task);
	}

	@Override
	public final boolean tryPlayPrevious(k_2 track, q_2 request) {
		// With RepeatMode.ONE this returns false and schedules nothing.
		if (mode == RepeatMode.ONE) {
			return false;
		}

		// Without a request, track.x() is used; if that is null too, false is returned.
		if (request == null) {
			request = track.x();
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
	public final boolean tryPlayNext(k_2 player, q_2 request) {
		if (mode == RepeatMode.ONE) {
			return false;
		}

		if (request == null) {
			request = player.x();
		}

		if (request != null) {
			ScanAndPlayTask task = new ScanAndPlayTask(this, request, player);
			executor.execute(task);
			return true;
		}

		return false;
	}

	@Override
	public final void ensureLoaded(j_2 track, q_2 request,
					  Runnable callback) {
		// G() is checked before D(), so when both are -1 only the next side is rebuilt.
		if (track.G() == -1) {
			executor.execute(new LoadNextItemsTask(
					this, track, request, callback));
		} else if (track.D() == -1) {
			executor.execute(new LoadPreviousItemsTask(
					this, track, request, callback));
		} else {
			callback.run();
		}
	}
}
