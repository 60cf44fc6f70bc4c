package app.player.datasource;

import app.player.PlaybackController;

import android.content.ContentResolver;
import android.content.Context;

import u2.h_2;

/**
 * Each a() call builds a new ProxyDataSource. Passing the same controller object each time keeps
 * the static delegate from being rebuilt.
 */
public final class ProxyDataSourceFactory implements h_2.a_2 {
    public final Context context;
    public final ContentResolver contentResolver;
    public final SourceResolver fallbackResolver;

    public ProxyDataSourceFactory(Context context, ContentResolver resolver, PlaybackController fallback) {
        this.context = context;
        this.contentResolver = resolver;
        this.fallbackResolver = fallback;
    }

    @Override
    public h_2 a() {
        return new ProxyDataSource(context, contentResolver, fallbackResolver);
    }
}
