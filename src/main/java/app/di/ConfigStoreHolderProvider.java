/*
 * Provides a ConfigStoreHolder built from a TrackHistory and a RecentDiskStore, both drawn from
 * the two injected providers on each get. clone reuses the same three untyped fields: when kind is
 * 1, module and trackHistoryProvider are read as d_2 and recentDiskStoreProvider as an ArrayList
 * of d_2, and a new kind-1 instance receives copies of them.
 */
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
public final class ConfigStoreHolderProvider implements Provider {
    public final int kind;

    public Object module;

    public Object trackHistoryProvider;

    public Object recentDiskStoreProvider;

    public ConfigStoreHolderProvider() {
        kind = 1;
    }

    public ConfigStoreHolderProvider(AppModule module, Provider trackHistoryProvider, Provider recentDiskStoreProvider) {
        kind = 0;
        this.module = module;
        this.trackHistoryProvider = trackHistoryProvider;
        this.recentDiskStoreProvider = recentDiskStoreProvider;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        switch (kind) {
            case 1:
                {
                    // Deep copy: the first entry, a copy of it, and every listed entry
                    d_2 first = (d_2) ((d_2) module).clone();
                    ConfigStoreHolderProvider copy = new ConfigStoreHolderProvider();
                    copy.module = first;
                    // The second entry is a clone of the new first entry.
                    copy.trackHistoryProvider = (d_2) first.clone();
                    copy.recentDiskStoreProvider = new ArrayList<>();
                    // Every list entry is cloned, so the copy shares no d_2 with the source.
                    for (d_2 item : (ArrayList<d_2>) recentDiskStoreProvider) {
                        ((ArrayList) copy.recentDiskStoreProvider).add((d_2) item.clone());
                    }
                    return copy;
                }
            default:
                // Any other kind falls through to Object.clone, which throws
                // CloneNotSupportedException because the class does not implement Cloneable.
                return super.clone();
        }
    }

    @Override
    public Object get() {
        // Both casts assume kind 0: the untyped fields must hold Providers whose get returns
        // exactly these types, or ClassCastException follows.
        TrackHistory trackHistory = (TrackHistory) ((Provider) trackHistoryProvider).get();
        RecentDiskStore recentDiskStore = (RecentDiskStore) ((Provider) recentDiskStoreProvider).get();
        return new ConfigStoreHolder(trackHistory, recentDiskStore);
    }
}
