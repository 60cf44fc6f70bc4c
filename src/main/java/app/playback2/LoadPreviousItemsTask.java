/*
 * Rebuilds the earlier side of the queue. clearPrevious empties it, then every path that
 * collectFilesRecursive returns for the request's file becomes a track, inserted at index 0 in the
 * returned order. callback runs after the insert, within the same task.
 */
package app.playback2;

import app.di.FileSearcher;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;

import java.io.File;
import java.util.ArrayList;

public final class LoadPreviousItemsTask implements Runnable {
	public final LocalQueueHandler handler;
	public final ExoPlayer player;
	public final MediaItem request;
	public final Runnable callback;

	public LoadPreviousItemsTask(LocalQueueHandler handler,
	                      ExoPlayer player, MediaItem request, Runnable callback) {
		this.handler = handler;
		this.player = player;
		this.request = request;
		this.callback = callback;
	}

	@Override
	public final void run() {
		handler.clearPrevious(player);
		File file = new File(request.mediaId);
		FileSearcher searcher = handler.fileProvider;
		ArrayList<String> files = searcher.collectFilesRecursive(file);
		ArrayList<MediaItem> prevItems = new ArrayList<>();
		for (String filePath : files) {
			MediaItem mediaItem = BaseQueueHandler.pathTrack(filePath);
			prevItems.add(mediaItem);
		}

		handler.insertItems(player, 0, prevItems);
		callback.run();
	}
}
