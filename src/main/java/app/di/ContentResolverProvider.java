package app.di;

import android.content.Context;

import app.library.DocumentImporter;
import javax.inject.Provider;

/**
 * Creates a DocumentImporter over the context's ContentResolver on every call. The module is
 * stored but never read.
 */
public final class ContentResolverProvider implements Provider {
    public final AppModule module;

    public final Provider<Context> contextProvider;

    public ContentResolverProvider(AppModule module, Provider contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        Context context = contextProvider.get();
        return new DocumentImporter(context.getContentResolver());
    }
}
