package transport;

import android.content.Context;

/** Stand-in: a Firebase datatransport type whose role app.di.MultiFactory also plays (its second role, index 2); Firebase is not rebuilt here. The registry of event backends; this build has none. */
public final class BackendRegistry {
    public final Context context;
    public final BackendFactory backendFactory;

    public BackendRegistry(Context context, BackendFactory backendFactory) {
        this.context = context;
        this.backendFactory = backendFactory;
    }
}
