/*
 * Immutable pair that bundles the track history and the recent-disk store, so one object can hand
 * both to its users; both references are fixed at construction.
 */
package configstore;

import app.player2.RecentDiskStore;
import app.player2.TrackHistory;

/**
 * The component's pair of the track history and the recent-disk store, built by ConfigStoreHolderProvider.
 */
public final class ConfigStoreHolder {
    public final TrackHistory trackHistory;
    public final RecentDiskStore recentDiskStore;

    public ConfigStoreHolder(TrackHistory trackHistory, RecentDiskStore recentDiskStore) {
        this.trackHistory = trackHistory;
        this.recentDiskStore = recentDiskStore;
    }
}
