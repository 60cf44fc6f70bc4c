package app.playback2;

import mapping.ItemMapper;
import app.library.DocumentImporter;
import app.player2.TrackHistory;

/**
 * Holder for the history, library and data source; every field is final and set only in the
 * constructor.
 */
public final class PlayerComponents {
	public final TrackHistory source;
	public final DocumentImporter library;
	public final ItemMapper dataSource;

	public PlayerComponents(TrackHistory source, DocumentImporter library,
					 ItemMapper dataSource) {
		this.source = source;
		this.library = library;
		this.dataSource = dataSource;
	}
}
