package app.di;

import strings.StringDecoder;

import android.content.Context;

import app.covers.CoverService;
import app.mediastore.DataSourceFactory;
import factory.ObjectFactory;
import provider.ProviderRef;
import app.crypto.StringTable;

/**
 * Builds a DataSourceFactory around a CoverService for the context. The module is stored but never
 * read.
 */
public final class DataSourceFactoryProvider implements ObjectFactory {
    public final PlaybackModule module;

    public final ProviderRef<Context> contextProvider;

    public DataSourceFactoryProvider(PlaybackModule module, ObjectFactory contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        Context context = contextProvider.get();
        String[] table;
        // StringTable.table is read once and reused for both decodes, which happen on every call.
        return new DataSourceFactory(new CoverService(context, StringDecoder.decode(-46222437984942L, table = StringTable.table), StringDecoder.decode(-46364171905710L, table)));
    }
}
