package app.di;

import app.player2.KeyedCache;

import modules.RegistryModule;

import javax.inject.Provider;

import registry.Registry;

import dagger.internal.Preconditions;

public final class SwitchFactory implements Provider {
    public final int index;
    public final Object source;

    public SwitchFactory(int index, Object source) {
        this.index = index;
        this.source = source;
    }

    @Override
    public final Object get() {
        // Index 0 yields a new KeyedCache per call. Any other index returns the module's
        // registry, which ProvisionChecks rejects when null. A source of the wrong type throws
        // ClassCastException.
        switch (this.index) {
            case 0: {
                ((StringKeyHolder) this.source).getClass();
                return new KeyedCache();
            }
            default: {
                Registry registry = ((RegistryModule) this.source).registry;
                Preconditions.checkNotNull(registry);
                return registry;
            }
        }
    }
}
