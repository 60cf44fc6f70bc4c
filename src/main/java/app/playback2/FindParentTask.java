package app.playback2;

import app.di.FileSearcher;
import app.util.FileWalker;

import com.google.android.exoplayer2.j_2;
import com.google.android.exoplayer2.k_2;
import com.google.android.exoplayer2.q_2;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import org.slf4j.Logger;

/**
 * Walks from the handler's root using ParentSearchVisitor. Whatever path it stores in found is
 * loaded with force and notify.
 */
public final class FindParentTask implements Runnable {
	public final LocalQueueHandler handler;
	public final q_2 request;
	public final j_2 track;

	public FindParentTask(LocalQueueHandler handler,
				   q_2 request, k_2 track) {
		this.handler = handler;
		this.request = request;
		this.track = track;
	}

	@Override
	public final void run() {
		FileSearcher searcher = handler.fileProvider;
		File root = new File((String) searcher.rootPath);
		File file = new File(request.e);
		Logger log = FileScanUtil.log;
		AtomicReference<String> found = new AtomicReference<>();
		// A request without a parent directory skips the walk and enqueues nothing.
		if (file.getParentFile() != null) {
			String scanStart = file.getParentFile().getAbsolutePath();
			FileWalker.walk(root, 10, false,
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
