/*
 * Runnable that PlaylistWindowLoader runs to load a track and its neighbours. It finds the uri in
 * the loader's playlist, falling back to the first entry's category. It then optionally replaces
 * and starts the player's item, and queues the next windows after the item and the previous
 * windows before it.
 */
package app.playback2;

import app.dao.HistoryEntry;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;

import java.util.List;

public final class EnqueueLoadTask implements Runnable {
	public final PlaylistWindowLoader handler;
	public final String uri;
	public final long position;
	public final boolean force;
	public final ExoPlayer player;
	public final boolean notify;

	public EnqueueLoadTask(PlaylistWindowLoader handler,
	                   String uri, long position, boolean force,
	                   ExoPlayer player, boolean notify) {
		this.handler = handler;
		this.uri = uri;
		this.position = position;
		this.force = force;
		this.player = player;
		this.notify = notify;
	}

	@Override
	public final void run() {
		long pos = position;
		String source = uri;
		// Negative when uri is not a media id in the playlist.
		int idx = handler.indexOfMediaId(uri);
		// An unknown uri falls back to the category of the playlist's first entry at 0 ms. With an
		// empty playlist idx stays negative.
		if (idx < 0) { // jump to first element
			String first = null;
			List<HistoryEntry> tracks = handler.playlist.getTracks();
			if (!tracks.isEmpty()) {
				first = tracks.get(0).category;
			}

			if (first != null) {
				idx = handler.indexOfMediaId(first);
				pos = 0L;
				source = first;
			}
		}

		// When neither uri nor the fallback is found, nothing is replaced, even with force.
		if (idx >= 0 && force) {
			// source is the uri or the fallback category, and is used as a file path.
			MediaItem newTrack = BaseQueueHandler.pathTrack(source);
			handler.replaceTrack(player, newTrack, pos);
			if (notify) {
				handler.notifyTrack(player);
			}
		}

		// Cleared after any replacement is posted and before the windows are read.
		handler.itemCache = null;

		if (idx >= 0) {
			handler.insertItems(player, Integer.MAX_VALUE,
					handler.getNextWindows(idx));
			handler.insertItems(player, 0,
					handler.getPreviousWindows(idx));
		} else {
			// With no index at all, the windows from 0 are appended and nothing is put in front.
			handler.insertItems(player, Integer.MAX_VALUE,
					handler.getNextWindows(0));
		}
	}
}
