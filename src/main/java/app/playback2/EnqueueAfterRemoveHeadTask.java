package app.playback2;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;

/**
 * Rebuilds the following side from indexOfMediaId(request.mediaId), passing a negative index to
 * getNextWindows unchanged. callback runs after the insert.
 */
public final class EnqueueAfterRemoveHeadTask implements Runnable {
	public final PlaylistWindowLoader handler;
	public final ExoPlayer player;
	public final MediaItem request;
	public final Runnable callback;

	public EnqueueAfterRemoveHeadTask(PlaylistWindowLoader handler,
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
		handler.clearNext(player);
		handler.insertItems(player, Integer.MAX_VALUE,
				handler.getNextWindows(handler.indexOfMediaId(
						request.mediaId)));
		callback.run();
	}
}
