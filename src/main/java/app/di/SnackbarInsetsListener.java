package app.di;

import android.content.Context;

import provision.InstanceProvider;

/**
 * The context provider of the component: get() reads the FileSearcher module's rootPath as the
 * Context.
 */
public final class SnackbarInsetsListener implements InstanceProvider {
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
