/*
 * Walks the library root, at most 10 levels deep, with a FileScanVisitor. Its scan is scoped to
 * the request's parent directory and its target is the request's file. A file left in found is
 * logged and passed to enqueueLoad with force and notify set. If the file has no parent directory,
 * nothing is loaded.
 */
package app.playback2;

import app.crypto.StringTable;
import app.di.FileSearcher;
import app.playback2.FileScanUtil.ScanState;
import support.FileTreeWalker;
import strings.StringDecoder;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import org.slf4j.Logger;

public final class ScanAndPlayTask implements Runnable {
	public final LocalQueueHandler handler;
	public final MediaItem request;
	public final ExoPlayer player;

	public ScanAndPlayTask(LocalQueueHandler handler,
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
		// Each run gets a fresh START state and an empty found, because the visitor keeps its
		// progress only in these references.
		AtomicReference<ScanState> scanState = new AtomicReference<>(ScanState.START);
		AtomicReference<File> found = new AtomicReference<>();
		if (file.getParentFile() != null) {
			String scanStart = file.getParentFile().getAbsolutePath();
			FileTreeWalker.walk(root, 10, true,
				new FileScanVisitor(scanStart, scanState, found, file));
		}

		String path = null;
		if (found.get() != null) {
			Logger infoLog = FileScanUtil.log;
			String message = StringDecoder.decode(
				-57720065436334L, StringTable.strings);
			infoLog.debug(message, found.get());
			path = found.get().getAbsolutePath();
		}

		if (path != null) {
			// Long.MIN_VALUE reaches replaceTrack unchanged when LoadDirectoryTask finds that path
			// is a file.
			handler.enqueueLoad(player, path, true, Long.MIN_VALUE, true);
		}
	}
}
