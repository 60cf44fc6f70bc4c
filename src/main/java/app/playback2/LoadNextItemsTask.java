/*
 * Rebuilds the upcoming side of the queue from the request's file. clearNext empties it,
 * collectFilesUpTo(file, 10) supplies candidates, the first entry is dropped and the rest are
 * appended at the end. callback runs inside this task only after the insert, so it sees the
 * rebuilt queue.
 */
package app.playback2;

import app.di.FileSearcher;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;

import java.io.File;
import java.util.ArrayList;

public final class LoadNextItemsTask implements Runnable {
	public final LocalQueueHandler handler;
	public final ExoPlayer player;
	public final MediaItem request;
	public final Runnable callback;

	public LoadNextItemsTask(LocalQueueHandler handler,
					  ExoPlayer player, MediaItem request,
					  Runnable callback) {
		this.handler = handler;
		this.player = player;
		this.request = request;
		this.callback = callback;
	}

	@Override
	public final void run() {
		handler.clearNext(player);
		File file = new File(request.mediaId);
		FileSearcher searcher = handler.fileProvider;
		ArrayList<String> files = searcher.collectFilesUpTo(file, 10);
		ArrayList<MediaItem> nextItems = new ArrayList<>();
		if (!files.isEmpty()) {
			files.remove(0);
		}

		for (String filePath : files) {
			MediaItem mediaItem = BaseQueueHandler.pathTrack(filePath);
			nextItems.add(mediaItem);
		}

		handler.insertItems(player, Integer.MAX_VALUE, nextItems);
		callback.run();
	}
}
