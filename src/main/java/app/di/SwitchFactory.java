package app.di;

import app.player2.KeyedCache;

import javax.inject.Provider;

public final class SwitchFactory implements Provider {
    public final int index;
    public final Object source;

    public SwitchFactory(int index, Object source) {
        this.index = index;
        this.source = source;
    }

    @Override
    public final Object get() {
        // Index 0, the only one ComponentBuilder uses, yields a new KeyedCache per call. A source
        // of the wrong type throws ClassCastException.
        ((StringKeyHolder) this.source).getClass();
        return new KeyedCache();
    }
}
