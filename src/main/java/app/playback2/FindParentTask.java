package app.playback2;

import app.di.FileSearcher;
import support.FileTreeWalker;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import org.slf4j.Logger;

/**
 * Walks from the handler's root using ParentSearchVisitor. Whatever path it stores in found is
 * loaded with force and notify.
 */
public final class FindParentTask implements Runnable {
	public final LocalQueueHandler handler;
	public final MediaItem request;
	public final ExoPlayer track;

	public FindParentTask(LocalQueueHandler handler,
				   MediaItem request, ExoPlayer track) {
		this.handler = handler;
		this.request = request;
		this.track = track;
	}

	@Override
	public final void run() {
		FileSearcher searcher = handler.fileProvider;
		File root = new File((String) searcher.rootPath);
		File file = new File(request.mediaId);
		Logger log = FileScanUtil.log;
		AtomicReference<String> found = new AtomicReference<>();
		// A request without a parent directory skips the walk and enqueues nothing.
		if (file.getParentFile() != null) {
			String scanStart = file.getParentFile().getAbsolutePath();
			FileTreeWalker.walk(root, 10, false,
					new ParentSearchVisitor(scanStart, found, file));
		}

		String string = found.get();

		if (string != null) {
			// LoadDirectoryTask uses position only when the path is a file; a directory starts at
			// 0 ms.
			handler.enqueueLoad(track, string, true, Long.MIN_VALUE, true);
		}
	}
}
