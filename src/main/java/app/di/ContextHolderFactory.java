package app.di;

import android.content.Context;

import app.player2.ContextHolder;

import inject.ProviderRef;

import provision.InstanceProvider;

public final class ContextHolderFactory implements InstanceProvider {
    public final CoreModule module;
    public final ProviderRef<Context> contextProvider;

    public ContextHolderFactory(CoreModule module, AppContextProvider contextProvider) {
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
