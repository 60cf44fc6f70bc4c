package app.inject;

import android.content.Context;

/**
 * Stand-in for a library's service client (the library is not identified): its context and
 * configuration.
 */
public final class ServiceClient {
    public final Context context;
    public final ServiceConfig config;

    public ServiceClient(Context context, ServiceConfig config) {
        this.context = context;
        this.config = config;
    }
}
