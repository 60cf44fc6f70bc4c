/*
 * Returns a new FileScanner on each get; the module passed to the constructor is kept but not
 * used.
 */
package app.di;

import javax.inject.Provider;
import storage.FileScanner;

public final class FileScannerProvider implements Provider {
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
