/*
 * Walks the library root, at most 10 levels deep, with a ParentSearchVisitor that fills found,
 * starting from the request's parent directory. Any path it finds goes to handler.enqueueLoad with
 * force and notify set. If the file has no parent directory, the walk is skipped, found stays null
 * and nothing is loaded.
 */
package app.playback2;

import app.di.FileSearcher;
import support.FileTreeWalker;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

public final class FindParentTask implements Runnable {
	public final LocalQueueHandler handler;
	public final MediaItem request;
	public final ExoPlayer player;

	public FindParentTask(LocalQueueHandler handler,
				   MediaItem request, ExoPlayer player) {
		this.handler = handler;
		this.request = request;
		this.player = player;
	}

	@Override
	public final void run() {
		FileSearcher searcher = handler.fileProvider;
		File root = new File((String) searcher.rootPath);
		File file = new File(request.mediaId);
		AtomicReference<String> found = new AtomicReference<>();
		if (file.getParentFile() != null) {
			String scanStart = file.getParentFile().getAbsolutePath();
			FileTreeWalker.walk(root, 10, false,
					new ParentSearchVisitor(scanStart, found, file));
		}

		String path = found.get();

		if (path != null) {
			handler.enqueueLoad(player, path, true, Long.MIN_VALUE, true);
		}
	}
}
