package app.di;

import com.google.android.gms.internal.measurement.d_2;

import configstore.ConfigStoreHolder;
import javax.inject.Provider;
import app.player2.RecentDiskStore;
import app.player2.TrackHistory;

import java.util.ArrayList;

/**
 * kind records the constructor: 1 for the no-argument form used by clone(), 0 for the provider
 * form. get() needs kind 0.
 */
public final class PlayerProvider implements Provider {
    public final int kind;

    public Object module;

    public Object profileProvider;

    public Object cacheProvider;

    public PlayerProvider() {
        kind = 1;
    }

    public PlayerProvider(AppModule module, Provider profileProvider, Provider cacheProvider) {
        kind = 0;
        this.module = module;
        this.profileProvider = profileProvider;
        this.cacheProvider = cacheProvider;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        switch (kind) {
            case 1:
                {
                    // Deep copy: the first entry, a copy of it, and every listed entry
                    d_2 first = (d_2) ((d_2) module).clone();
                    PlayerProvider copy = new PlayerProvider();
                    copy.module = first;
                    // The second entry is a clone of the new first entry.
                    copy.profileProvider = (d_2) first.clone();
                    copy.cacheProvider = new ArrayList<>();
                    // Every list entry is cloned, so the copy shares no d_2 with the source.
                    for (d_2 item : (ArrayList<d_2>) cacheProvider) {
                        ((ArrayList) copy.cacheProvider).add((d_2) item.clone());
                    }
                    return copy;
                }
            default:
                return super.clone();
        }
    }

    @Override
    public Object get() {
        TrackHistory dao = (TrackHistory) ((Provider) profileProvider).get();
        RecentDiskStore coverArtDao = (RecentDiskStore) ((Provider) cacheProvider).get();
        return new ConfigStoreHolder(dao, coverArtDao);
    }
}
