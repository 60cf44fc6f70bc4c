package app.di;

import strings.StringDecoder;

import android.content.Context;

import binding.DiscogsClients;
import app.webcover.CacheManager;
import factory.ObjectFactory;
import provider.ProviderRef;
import app.crypto.StringTable;

/**
 * Builds a ServiceConnectionHolder around a DiscogsClients for the context. The module is stored
 * but never read.
 */
public final class ConfigProvider implements ObjectFactory {
    public final ConstantsHolder module;

    public final ProviderRef<Context> contextProvider;

    public ConfigProvider(ConstantsHolder module, ObjectFactory contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        Context context = contextProvider.get();
        String[] table;
        // StringTable.table is read once and reused for both decodes, which happen on every call.
        return new CacheManager(new DiscogsClients(context, StringDecoder.decode(-46514495761070L, table = StringTable.table), StringDecoder.decode(-46690589420206L, table)));
    }
}
