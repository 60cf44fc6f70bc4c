/*
 * Refills the following side of the queue. clearNext empties it, nextItems(index, queue) builds
 * the new window and appends it at the end, and only then does callback run, all within this task.
 */
package app.playback2;

import app.library.MediaUri;

import com.google.android.exoplayer2.ExoPlayer;

import java.util.ArrayList;
import java.util.List;

public final class RemoveAndQueueHeadTask implements Runnable {
	public final QueueHandler handler;
	public final ExoPlayer player;
	public final List<MediaUri> queue;
	public final int index;
	public final Runnable callback;

	public RemoveAndQueueHeadTask(QueueHandler handler,
						   ExoPlayer player,
						   ArrayList<MediaUri> queue,
						   int index,
						   Runnable callback) {
		this.handler = handler;
		this.player = player;
		this.queue = queue;
		this.index = index;
		this.callback = callback;
	}

	@Override
	public final void run() {
		handler.clearNext(player);
		handler.insertItems(player, Integer.MAX_VALUE,
				handler.nextItems(index, queue));
		callback.run();
	}
}
