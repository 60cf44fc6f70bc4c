package app.di;

import configstore.ConfigStoreHolder;
import javax.inject.Provider;
import app.player2.RecentDiskStore;
import app.player2.TrackHistory;

/**
 * kind records the constructor: 0 for the provider form, which get() needs.
 */
public final class PlayerProvider implements Provider {
    public final int kind;

    public Object module;

    public Object profileProvider;

    public Object cacheProvider;

    public PlayerProvider(AppModule module, Provider profileProvider, Provider cacheProvider) {
        kind = 0;
        this.module = module;
        this.profileProvider = profileProvider;
        this.cacheProvider = cacheProvider;
    }

    @Override
    public Object get() {
        TrackHistory dao = (TrackHistory) ((Provider) profileProvider).get();
        RecentDiskStore coverArtDao = (RecentDiskStore) ((Provider) cacheProvider).get();
        return new ConfigStoreHolder(dao, coverArtDao);
    }
}
