/*
 * Starts playback for a path and fills the queue around it. A file is played directly, and a
 * directory plays the first file collected from it. The entries from collectFilesUpTo(file, 10),
 * minus the first, are then appended at the end, and collectFilesRecursive(file) is inserted at
 * index 0. Without force, playback is left as it is and only the neighbours are queued.
 */
package app.playback2;

import app.crypto.StringTable;
import app.di.FileSearcher;
import strings.StringDecoder;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;

import java.io.File;
import java.util.ArrayList;

import org.slf4j.Logger;

public final class LoadDirectoryTask implements Runnable {
	public final LocalQueueHandler handler;
	public final String path;
	public final boolean force;
	public final ExoPlayer player;
	public final long position;
	public final boolean notify;

	public LoadDirectoryTask(LocalQueueHandler handler,
					  String path, boolean force,
					  ExoPlayer player, long position,
					  boolean notify) {
		this.handler = handler;
		this.path = path;
		this.force = force;
		this.player = player;
		this.position = position;
		this.notify = notify;
	}

	@Override
	public final void run() {
		File file;
		FileSearcher searcher = handler.fileProvider;
		file = new File(path);
		if (file.isFile()) {
			if (force) {
				handler.replaceTrack(player, BaseQueueHandler.pathTrack(path), position);
				if (notify) {
					handler.notifyTrack(player);
				}
			}
		} else {
			// A limit of 1 asks only for the file to start with. If the directory yields none,
			// file stays the directory, and the neighbours below are collected from it.
			ArrayList<String> firstFile = searcher.collectFilesUpTo(new File(path), 1);
			String firstPath = null;
			if (!firstFile.isEmpty()) {
				firstPath = firstFile.get(0);
			}

			if (firstPath != null) { // found a file to play
				if (force) {
					Logger log = LocalQueueHandler.log;
					log.info(StringDecoder
							.decode(-55881819433646L, StringTable.strings));
					// A directory start always plays from position 0. The given position is
					// applied only when path is itself a file.
					handler.replaceTrack(player, BaseQueueHandler.pathTrack(firstPath), 0L);
					if (notify) {
						handler.notifyTrack(player);
					}
				}

				file = new File(firstPath);
			}
		}

		ArrayList<MediaItem> nextItems = new ArrayList<>();
		ArrayList<String> files = searcher.collectFilesUpTo(file, 10);
		if (!files.isEmpty()) {
			files.remove(0);
		}

		for (String filePath : files) {
			MediaItem mediaItem = BaseQueueHandler.pathTrack(filePath);
			nextItems.add(mediaItem);
		}

		handler.insertItems(player, Integer.MAX_VALUE, nextItems);
		ArrayList<String> parentFiles = searcher.collectFilesRecursive(file);
		ArrayList<MediaItem> prevItems = new ArrayList<>();

		for (String filePath : parentFiles) {
			MediaItem mediaItem = BaseQueueHandler.pathTrack(filePath);
			prevItems.add(mediaItem);
		}

		handler.insertItems(player, 0, prevItems);
	}
}
