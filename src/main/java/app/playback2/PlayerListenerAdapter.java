package app.playback2;

import app.player2.TrackHistory;

import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.ListenerSet;

import java.util.List;

/**
 * owner must be a TrackHistory for getItems and a MediaMetadata for invoke; listener must be a Player.Listener.
 */
public final class PlayerListenerAdapter implements LazyList.PoolListener,
	ListenerSet.Event<Object> {

	public final Object owner;

	public PlayerListenerAdapter(Object owner) {
		this.owner = owner;
	}

	@Override
	public List getItems() {
		return ((TrackHistory) owner).getTracks();
	}

	@SuppressWarnings("unchecked")
	@Override
	public void invoke(final Object listener) {
		((Player.Listener) listener).onMediaMetadataChanged((MediaMetadata) owner);
	}
}
