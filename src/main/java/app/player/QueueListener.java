package app.player;

import java.util.ArrayList;

/**
 * Told the queue (metadata per item, in player order) and the current index whenever the queue
 * store changes.
 */
public interface QueueListener extends app.playback.QueueMetadataStore.Listener {
    void onItemsChanged(int index, ArrayList items);
}
