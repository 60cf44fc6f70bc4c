package app.covers;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.network.interceptor.OfflineCacheInterceptor;
import app.network.interceptor.OnlineCacheInterceptor;
import app.network.interceptor.RateLimitInterceptor;
import app.support.DnsResolver;

import com.fenleno.car.mp3carplayer.lastfm_api.model.lastfm.Image;
import com.google.gson.Gson;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the API client and the image loader; both HTTP clients share the single rate limiter, so
 * API calls and image downloads count against one budget.
 */
public final class CoverService {

    public final Context context;
    public final RateLimitInterceptor rateLimiter = new RateLimitInterceptor(2.0F);
    public final Picasso picasso;
    public final LastFmApi api;
    /** The one disk cache both clients use; two on one directory would both write its journal. */
    public Cache okCache;

    public CoverService(@NonNull Context context, @NonNull String apiKey, @NonNull String baseUrl) {
        this.context = context;
        // Create Retrofit client
        final OkHttpClient client = this.createHttpClient(context, new ApiKeyInterceptor(this, apiKey));
        final Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        // The setting points the client at a stand-in server on this machine.
        retrofitBuilder.baseUrl(System.getProperty("mp3carplayer.covers.url", baseUrl));
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create(new Gson()));
        retrofitBuilder.addCallAdapterFactory(RxJava3CallAdapterFactory.create());
        retrofitBuilder.client(client);
        this.api = retrofitBuilder.build().create(LastFmApi.class);
        // Create Picasso client
        final OkHttpClient picassoClient = this.createHttpClient(context, null);
        final Picasso.Builder picassoBuilder = new Picasso.Builder(context);
        final OkHttp3Downloader downloader = new OkHttp3Downloader(picassoClient);
        picassoBuilder.downloader(downloader);
        this.picasso = picassoBuilder.build();
    }

    @Nullable
    public static String pickImageUrl(@NonNull String size, List<Image> images) {
        // Returns the first image of the given size (case ignored) whose URL is non-empty and not
        // excluded; later same-size images are tried only when earlier ones fail that test. images
        // must not be null.
        for (final Image image : images) {
            if (size.equalsIgnoreCase(image.size)) {
                // Prefer this quality if has valid URL
                if (image.url != null && !image.url.isEmpty() && !image.url.equals("https://lastfm.freetls.fastly.net/i/u/300x300/2a96cbd8b46e442fc41c2b86b821562f.png") && !image.url.contains("/u/770x0/"))
                    return image.url;
            }
        }
        return null;
    }

    @NonNull
    public final OkHttpClient createHttpClient(@NonNull Context context, @Nullable ApiKeyInterceptor interceptor) {
        final OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.dns(new DnsResolver());
        // Setup timeouts
        final TimeUnit unit = TimeUnit.SECONDS;
        builder.connectTimeout(15L, unit);
        builder.writeTimeout(10L, unit);
        builder.readTimeout(10L, unit);
        // Add api_key interceptor
        if (interceptor != null)
            builder.addInterceptor(interceptor);
        // Add application cache interceptors
        builder.addNetworkInterceptor(new OnlineCacheInterceptor());
        builder.addInterceptor(new OfflineCacheInterceptor(context));
        // Add disk cache manager
        final File cacheDir = context.getCacheDir();
        // 10 * 1024 * 1024 = 10,485,760 bytes of disk cache in the app cache directory.
        final int cacheSize = 10 * 1024 * 1024;
        if (okCache == null) {
            okCache = new Cache(cacheDir, cacheSize);
        }
        builder.cache(okCache);
        // Add rate limiting interceptor
        // Added after OnlineCacheInterceptor in the same list, so it runs after it on each call.
        builder.addNetworkInterceptor(this.rateLimiter);
        // Build client instance
        return builder.build();
    }
}
