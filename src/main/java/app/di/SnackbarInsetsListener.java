package app.di;

import android.content.Context;

import javax.inject.Provider;

/**
 * The context provider of the component: get() reads the FileSearcher module's rootPath as the
 * Context.
 */
public final class SnackbarInsetsListener implements Provider {
    public final Object owner;

    public SnackbarInsetsListener(Object owner) {
        this.owner = owner;
    }

    @Override
    public Object get() {
        // Reads rootPath as a Context; a null value is rejected with NullPointerException.
        Context context = (Context) ((FileSearcher) this.owner).rootPath;
        if (context == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return context;
    }
}
