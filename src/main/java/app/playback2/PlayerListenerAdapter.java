package app.playback2;

import app.events.ListenerRegistry;
import app.player2.TrackHistory;

import com.google.android.exoplayer2.r_2;
import com.google.android.exoplayer2.w_2;

import java.util.List;

/**
 * owner must be a TrackHistory for getItems and an r_2 for onSelected; listener must be a w_2.c_2.
 */
public final class PlayerListenerAdapter implements LazyList.PoolListener,
	ListenerRegistry.SelectionListener {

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
	public void onSelected(final Object listener) {
		((w_2.c_2) listener).X((r_2) owner);
	}
}
