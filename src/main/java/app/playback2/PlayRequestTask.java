/*
 * Plays a library URL and queues its siblings. It looks up the document for url, optionally makes
 * it the current track, and fills the queue around it with the non-directory children of its
 * folder. A null document does nothing.
 */
package app.playback2;

import android.net.Uri;

import app.crypto.StringTable;
import app.library.MediaUri;
import strings.StringDecoder;

import com.google.android.exoplayer2.ExoPlayer;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;

public final class PlayRequestTask implements Runnable {
	public final QueueHandler handler;
	public final String url;
	public final boolean force;
	public final ExoPlayer player;
	public final long position;
	public final boolean notify;

	public PlayRequestTask(QueueHandler handler,
					String url,
					boolean force, ExoPlayer player,
					long position, boolean notify) {
		this.handler = handler;
		this.url = url;
		this.force = force;
		this.player = player;
		this.position = position;
		this.notify = notify;
	}

	@SuppressWarnings("ConstantConditions")
	@Override
	public final void run() {
		MediaUri document = handler.library.queryDocument(Uri.parse(url));
		if (document != null) {
			if (force) {
				if (document.isDirectory) {
					Uri uri = Uri.parse(url);
					List<MediaUri> children = handler.library.listChildren(handler.library.queryDocument(uri));
					MediaUri child = null;
					if (children != null && !children.isEmpty()) {
						child = children.get(0);
					}

					// Only a file as the first child is played. If the first child is a folder, or
					// there are no children, nothing is replaced and document stays the directory.
					if (child != null && !child.isDirectory) {
						Logger log = QueueHandler.log;
						log.info(StringDecoder
								.decode(-55787330153134L, StringTable.strings));
						handler.replaceTrack(player, BaseQueueHandler.trackOf(child.uri), 0L);
						if (notify) {
							handler.notifyTrack(player);
						}

						document = child;
					}
				} else {
					handler.replaceTrack(player, BaseQueueHandler.trackOf(Uri.parse(url)), position);
					if (notify) {
						handler.notifyTrack(player);
					}
				}
			}

			// For a directory, the siblings are its own file children; for a file, they are those
			// of its parent.
			MediaUri mediaUri = document.isDirectory ? document : document.parent;
			ArrayList<MediaUri> children = handler.siblingsOf(mediaUri);
			int i = children.indexOf(document);
			if (i >= 0) {
				handler.insertItems(player, Integer.MAX_VALUE,
						handler.nextItems(i, children));
				handler.insertItems(player, 0,
						handler.previousItems(i, children));
			} else {
				handler.insertItems(player, Integer.MAX_VALUE,
						handler.nextItems(0, children));
			}
		}
	}
}
