package app.playback2;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;

/**
 * Rebuilds the preceding side from indexOfMediaId(request.mediaId), passing a negative index to
 * getPreviousWindows unchanged. callback runs after the insert.
 */
public final class EnqueueAfterRemoveTailTask implements Runnable {
	public final PlaylistWindowLoader handler;
	public final ExoPlayer player;
	public final MediaItem request;
	public final Runnable callback;

	public EnqueueAfterRemoveTailTask(PlaylistWindowLoader handler,
											 ExoPlayer player,
											 MediaItem request,
											 Runnable callback) {
		this.handler = handler;
		this.player = player;
		this.request = request;
		this.callback = callback;
	}

	@Override
	public final void run() {
		handler.clearPrevious(player);
		handler.insertItems(player, 0,
				handler.getPreviousWindows(handler.indexOfMediaId(
						request.mediaId)));
		callback.run();
	}
}
