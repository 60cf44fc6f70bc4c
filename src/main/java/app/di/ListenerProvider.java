package app.di;

import javax.inject.Provider;
import storage.FileScanner;

public final class ListenerProvider implements Provider {
    public final Object module;

    /**
     * ComponentBuilder uses this constructor.
     */
    public ListenerProvider(AppModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        return new FileScanner();
    }
}
