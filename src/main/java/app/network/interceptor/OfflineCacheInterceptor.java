package app.network.interceptor;

import a8.A_2;
import a8.E_2;
import a8.v_2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import f8.f_2;

/**
 * Offline cache interceptor
 */
public final class OfflineCacheInterceptor implements v_2 {

    public final Context context;

    public OfflineCacheInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public E_2 a(f_2 chain) {
        ConnectivityManager cm =
                (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork;

        A_2.a_2 builder;
        activeNetwork = cm.getActiveNetworkInfo();
        // A null active network counts as offline, so the request falls through to the cache-only
        // path.
        if (activeNetwork != null && activeNetwork.isConnected()) {
            return chain.b(chain.e);
        }
        // without a connection, accept cached responses up to 30 days old
        builder = chain.e.a();
        // 30 × 86,400 s = 2,592,000 s; only-if-cached means the response must come from the cache.
        builder.b("Cache-Control", "public, only-if-cached, max-stale=2592000");
        return chain.b(builder.a());
    }
}
