/*
 * Binds a MediaItem to a cover repository callback, so that when its metadata is ready,
 * QueueMetadataStore.updateItem receives both the metadata and the item it belongs to.
 */
package app.playback;

import app.media2.CoverRepository;
import app.model.TrackMetadata;

import com.google.android.exoplayer2.MediaItem;

public final class ItemUpdateListener implements CoverRepository.ItemCallback {
    public final QueueMetadataStore owner;
    public final MediaItem item;

    public ItemUpdateListener(QueueMetadataStore owner, MediaItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onItemReady(TrackMetadata metadata) {
        owner.updateItem(item, metadata);
    }
}
