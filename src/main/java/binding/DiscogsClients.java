/*
 * Builds one OkHttp client and shares it between a Retrofit API and a Picasso instance, so
 * searches and image downloads go through the same interceptors, disk cache and connection pool.
 * The token is only stored here, for callers to send with each request.
 */
package binding;

import android.content.Context;

import app.network.interceptor.OfflineCacheInterceptor;
import app.network.interceptor.OnlineCacheInterceptor;
import app.network.interceptor.RateLimitInterceptor;

import com.fenleno.car.mp3carplayer.discogs.DiscogsApi;
import com.google.gson.Gson;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import java.io.File;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The second cover source's clients (Discogs search and its images), with the same offline cache
 * and rate limit as the Last.fm clients, in a cache folder of their own.
 */
public final class DiscogsClients {
    public final String token;
    public final DiscogsApi api;
    public final Picasso picasso;

    public DiscogsClients(Context context, String token, String baseUrl) {
        this.token = token;
        // The offline interceptor is an application interceptor and sees every call, even those
        // the cache answers; network interceptors, the rate limit among them, run only when a
        // request really goes to the network. The cache holds up to 10 * 1024 * 1024 = 10,485,760
        // bytes under cacheDir/discogs.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new OfflineCacheInterceptor(context))
                .addNetworkInterceptor(new OnlineCacheInterceptor())
                .addNetworkInterceptor(new RateLimitInterceptor(1.0F))
                .cache(new Cache(new File(context.getCacheDir(), "discogs"), 10 * 1024 * 1024))
                .build();
        // When the system property is set it overrides the baseUrl argument; Retrofit rejects a
        // base URL that does not end in a slash.
        this.api = new Retrofit.Builder()
                // The setting points the client at a stand-in server on this machine.
                .baseUrl(System.getProperty("mp3carplayer.discogs.url", baseUrl))
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .client(client)
                .build()
                .create(DiscogsApi.class);
        // Picasso downloads through the same client, so images share the cache and rate limit with
        // the API.
        this.picasso = new Picasso.Builder(context).downloader(new OkHttp3Downloader(client)).build();
    }
}
