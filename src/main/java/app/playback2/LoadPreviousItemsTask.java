package app.playback2;

import app.di.FileSearcher;

import com.google.android.exoplayer2.j_2;
import com.google.android.exoplayer2.q_2;

import java.io.File;
import java.util.ArrayList;

/**
 * Calls clearPrevious, then inserts every path from collectFilesRecursive at position 0 in the
 * order returned. callback runs after the insert.
 */
public final class LoadPreviousItemsTask implements Runnable {
	public final LocalQueueHandler handler;
	public final j_2 track;
	public final q_2 request;
	public final Runnable callback;

	public LoadPreviousItemsTask(LocalQueueHandler handler,
	                      j_2 track, q_2 request, Runnable callback) {
		this.handler = handler;
		this.track = track;
		this.request = request;
		this.callback = callback;
	}

	@Override
	public final void run() {
		handler.clearPrevious(track);
		File file = new File(request.e);
		FileSearcher searcher = handler.fileProvider;
		ArrayList<String> files = searcher.collectFilesRecursive(file);
		ArrayList<q_2> prevItems = new ArrayList<>();
		for (String data : files) {
			q_2 mediaItem = BaseQueueHandler.pathTrack(data);
			prevItems.add(mediaItem);
		}

		handler.insertItems(track, 0, prevItems);
		callback.run();
	}
}
