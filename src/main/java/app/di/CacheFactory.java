package app.di;

import android.content.Context;

import app.player2.ContextHolder;

import javax.inject.Provider;

public final class CacheFactory implements Provider {
    public final StringKeyHolder module;
    public final Provider<Context> contextProvider;

    public CacheFactory(StringKeyHolder module, SnackbarInsetsListener contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    /**
     * Builds a new ContextHolder on every call. getClass on module throws NullPointerException
     * when module is null.
     */
    @Override
    public final Object get() {
        Context context = this.contextProvider.get();
        this.module.getClass();
        return new ContextHolder(context);
    }
}
