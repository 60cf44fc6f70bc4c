package app.covers;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import T6.r_2;
import T6.s_2;

import a8.y_2;

import app.network.interceptor.OfflineCacheInterceptor;
import app.network.interceptor.OnlineCacheInterceptor;
import app.network.interceptor.RateLimitInterceptor;
import app.support.DnsResolver;

import com.fenleno.car.mp3carplayer.lastfm_api.model.lastfm.Image;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import m5.j_2;

import t8.B_2;

import u8.g;

/**
 * Builds the API client and the image loader; both HTTP clients share the single rate limiter, so
 * API calls and image downloads count against one budget.
 */
public final class CoverService {

    public final Context context;
    public final RateLimitInterceptor rateLimiter = new RateLimitInterceptor(2.0F);
    public final s_2 picasso;
    public final LastFmApi api;

    public CoverService(@NonNull Context context, @NonNull String apiKey, @NonNull String baseUrl) {
        this.context = context;
        // Create Retrofit client
        final y_2 client = this.createHttpClient(context, new ApiKeyInterceptor(this, apiKey));
        final B_2.b_2 retrofitBuilder = new B_2.b_2();
        retrofitBuilder.a(baseUrl);
        retrofitBuilder.c.add(new v8.a_2(new j_2()));
        retrofitBuilder.d.add(new g());
        retrofitBuilder.a = client;
        this.api = retrofitBuilder.b().b(LastFmApi.class);
        // Create Picasso client
        final y_2 picassoClient = this.createHttpClient(context, null);
        final s_2.b_2 picassoBuilder = new s_2.b_2(context);
        final r_2 downloader = new r_2(picassoClient);
        if (picassoBuilder.b != null) {
            throw new IllegalStateException("Downloader already set.");
        }
        picassoBuilder.b = downloader;
        this.picasso = picassoBuilder.a();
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
    public final y_2 createHttpClient(@NonNull Context context, @Nullable ApiKeyInterceptor interceptor) {
        final y_2.a_2 builder = new y_2.a_2();
        builder.b(new DnsResolver());
        // Setup timeouts
        final TimeUnit unit = TimeUnit.SECONDS;
        builder.v = b8.c_2.b(15L, unit);
        builder.x = b8.c_2.b(10L, unit);
        builder.w = b8.c_2.b(10L, unit);
        // Add api_key interceptor
        if (interceptor != null)
            builder.a(interceptor);
        // Add application cache interceptors
        builder.d.add(new OnlineCacheInterceptor());
        builder.a(new OfflineCacheInterceptor(context));
        // Add disk cache manager
        final File cacheDir = context.getCacheDir();
        // 10 * 1024 * 1024 = 10,485,760 bytes of disk cache in the app cache directory.
        final int cacheSize = 10 * 1024 * 1024;
        final a8.c_2 okCache = new a8.c_2(cacheDir, cacheSize);
        builder.k = okCache;
        // Add rate limiting interceptor
        final RateLimitInterceptor interceptor1 = this.rateLimiter;
        // Added after OnlineCacheInterceptor in the same list, so it runs after it on each call.
        builder.d.add(interceptor1);
        // Build client instance
        return new y_2(builder);
    }
}
