package app.di;

import strings.StringDecoder;

import android.content.Context;

import app.covers.CoverService;
import app.mediastore.DataSourceFactory;
import javax.inject.Provider;
import app.crypto.StringTable;

/**
 * Builds a DataSourceFactory around a CoverService for the context. The module is stored but never
 * read.
 */
public final class StorageProvider implements Provider {
    public final ConstantsHolder module;

    public final Provider<Context> contextProvider;

    public StorageProvider(ConstantsHolder module, Provider contextProvider) {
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
