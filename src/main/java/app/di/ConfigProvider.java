package app.di;

import strings.StringDecoder;

import android.content.Context;

import binding.ServiceBinding;
import app.webcover.CacheManager;
import javax.inject.Provider;
import app.crypto.StringTable;

/**
 * Builds a ServiceConnectionHolder around a ServiceBinding for the context. The module is stored
 * but never read.
 */
public final class ConfigProvider implements Provider {
    public final ConstantsHolder module;

    public final Provider<Context> contextProvider;

    public ConfigProvider(ConstantsHolder module, Provider contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        Context context = contextProvider.get();
        String[] table;
        // StringTable.table is read once and reused for both decodes, which happen on every call.
        return new CacheManager(new ServiceBinding(context, StringDecoder.decode(-46514495761070L, table = StringTable.table), StringDecoder.decode(-46690589420206L, table)));
    }
}
