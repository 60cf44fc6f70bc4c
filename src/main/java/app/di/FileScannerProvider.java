package app.di;

import factory.ObjectFactory;
import storage.FileScanner;

public final class FileScannerProvider implements ObjectFactory {
    public final Object module;

    /**
     * ComponentBuilder uses this constructor.
     */
    public FileScannerProvider(AppModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        return new FileScanner();
    }
}
