package app.playback2;

import com.google.android.exoplayer2.j_2;
import com.google.android.exoplayer2.q_2;

/**
 * Rebuilds the preceding side from indexOfMediaId(request.e), passing a negative index to
 * getPreviousWindows unchanged. callback runs after the insert.
 */
public final class EnqueueAfterRemoveTailTask implements Runnable {
	public final PlaylistWindowLoader handler;
	public final j_2 track;
	public final q_2 request;
	public final Runnable callback;

	public EnqueueAfterRemoveTailTask(PlaylistWindowLoader handler,
											 j_2 track,
											 q_2 request,
											 Runnable callback) {
		this.handler = handler;
		this.track = track;
		this.request = request;
		this.callback = callback;
	}

	@Override
	public final void run() {
		handler.clearPrevious(track);
		handler.insertItems(track, 0,
				handler.getPreviousWindows(handler.indexOfMediaId(
						request.e)));
		callback.run();
	}
}
