package app.di;

import factory.ObjectFactory;
import storage.FileScanner;

public final class ListenerProvider implements ObjectFactory {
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
