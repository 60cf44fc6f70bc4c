package app.di;

import android.content.Context;

import app.library.DocumentImporter;
import factory.ObjectFactory;
import provider.ProviderRef;

/**
 * Creates a DocumentImporter over the context's ContentResolver on every call. The module is
 * stored but never read.
 */
public final class DocumentImporterProvider implements ObjectFactory {
    public final AppModule module;

    public final ProviderRef<Context> contextProvider;

    public DocumentImporterProvider(AppModule module, ObjectFactory contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        return new DocumentImporter(contextProvider.get().getContentResolver());
    }
}
