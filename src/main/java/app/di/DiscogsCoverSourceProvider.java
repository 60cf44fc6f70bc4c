/*
 * Builds the Discogs cover source. A DiscogsClients is made from the provided Context and two
 * strings decoded from StringTable.table, then wrapped in a DiscogsCoverSource.
 */
package app.di;

import strings.StringDecoder;

import android.content.Context;

import binding.DiscogsClients;
import app.webcover.DiscogsCoverSource;
import javax.inject.Provider;
import app.crypto.StringTable;

/**
 * Builds a DiscogsCoverSource around a DiscogsClients for the context. The module is stored
 * but never read.
 */
public final class DiscogsCoverSourceProvider implements Provider {
    public final PlaybackModule module;

    public final Provider<Context> contextProvider;

    public DiscogsCoverSourceProvider(PlaybackModule module, Provider contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        Context context = contextProvider.get();
        // Because table is assigned inside the first argument, the second decode uses that same
        // array even if the static field changes in between.
        String[] table;
        // StringTable.table is read once and reused for both decodes, which happen on every call.
        return new DiscogsCoverSource(new DiscogsClients(context, StringDecoder.decode(-46514495761070L, table = StringTable.table), StringDecoder.decode(-46690589420206L, table)));
    }
}
