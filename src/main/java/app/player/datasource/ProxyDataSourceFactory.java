package app.player.datasource;

import app.player.PlaybackController;

import android.content.ContentResolver;
import android.content.Context;

import com.google.android.exoplayer2.upstream.DataSource;

/**
 * Each createDataSource() call builds a new ProxyDataSource. Passing the same controller object each time keeps
 * the static delegate from being rebuilt.
 */
public final class ProxyDataSourceFactory implements DataSource.Factory {
    public final Context context;
    public final ContentResolver contentResolver;
    public final PositionProvider positionProvider;

    public ProxyDataSourceFactory(Context context, ContentResolver resolver, PlaybackController controller) {
        this.context = context;
        this.contentResolver = resolver;
        this.positionProvider = controller;
    }

    @Override
    public DataSource createDataSource() {
        return new ProxyDataSource(context, contentResolver, positionProvider);
    }
}
