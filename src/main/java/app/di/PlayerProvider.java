package app.di;

import configstore.ConfigStoreHolder;
import factory.ObjectFactory;
import provider.ProviderRef;
import app.player2.RecentDiskStore;
import app.player2.TrackHistory;

/**
 * kind records the constructor: 0 for the provider form, which get() needs.
 */
public final class PlayerProvider implements ObjectFactory {
    public final int kind;

    public Object module;

    public Object profileProvider;

    public Object cacheProvider;

    public PlayerProvider(AppModule module, ObjectFactory profileProvider, ObjectFactory cacheProvider) {
        kind = 0;
        this.module = module;
        this.profileProvider = profileProvider;
        this.cacheProvider = cacheProvider;
    }

    @Override
    public Object get() {
        TrackHistory dao = (TrackHistory) ((ProviderRef) profileProvider).get();
        RecentDiskStore coverArtDao = (RecentDiskStore) ((ProviderRef) cacheProvider).get();
        return new ConfigStoreHolder(dao, coverArtDao);
    }
}
