package contexts;

import android.content.Context;

import javax.inject.Provider;

/** Stand-in: a Firebase datatransport type whose role app.di.MultiFactory also plays (its second role, index 2); Firebase is not rebuilt here. Gives the context it holds. */
public final class ApplicationContextProvider implements Provider<Context> {
    public final Context context;

    public ApplicationContextProvider(Context context) {
        this.context = context;
    }

    @Override
    public Context get() {
        return context;
    }
}
