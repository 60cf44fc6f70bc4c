package app.network.interceptor;

import a8.E_2;
import a8.t_2;
import a8.v_2;

import f8.f_2;

/**
 * Online cache interceptor
 */
public final class OnlineCacheInterceptor implements v_2 {

    @Override
    public E_2 a(f_2 chain) {
        // The request is forwarded unchanged; only the returned response gets the header, where
        // 1800 s = 30 × 60.
        E_2.a_2 builder = chain.b(chain.e).l();
        // replace the server's Cache-Control with a 30 minute max-age
        builder.f.g("Cache-Control");
        t_2.a_2 headers = builder.f;
        t_2.b_2.a("Cache-Control");
        t_2.b_2.b("public, max-age=1800", "Cache-Control");
        headers.g("Cache-Control");
        headers.c("Cache-Control", "public, max-age=1800");
        return builder.a();
    }
}
