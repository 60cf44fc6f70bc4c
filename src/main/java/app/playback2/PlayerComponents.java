/*
 * Groups the track history, the document library and the item mapper in one immutable holder that
 * only stores the references it is given.
 */
package app.playback2;

import mapping.ItemMapper;
import app.library.DocumentImporter;
import app.player2.TrackHistory;

public final class PlayerComponents {
	public final TrackHistory trackHistory;
	public final DocumentImporter library;
	public final ItemMapper itemMapper;

	public PlayerComponents(TrackHistory trackHistory, DocumentImporter library,
					 ItemMapper itemMapper) {
		this.trackHistory = trackHistory;
		this.library = library;
		this.itemMapper = itemMapper;
	}
}
