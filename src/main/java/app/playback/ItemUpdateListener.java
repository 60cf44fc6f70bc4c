package app.playback;

import app.media2.CoverRepository;
import app.model.TrackMetadata;

import com.google.android.exoplayer2.q_2;

/**
 * Relays a finished metadata load for one queue item back to its owning controller.
 */
public final class ItemUpdateListener implements CoverRepository.ItemCallback {
    public final PlaybackController owner;
    public final q_2 item;

    public ItemUpdateListener(PlaybackController owner, q_2 item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onItemReady(TrackMetadata metadata) {
        owner.updateItem(item, metadata);
    }
}
