package app.network.interceptor;

import android.graphics.Bitmap;

/**
 * A cache entry.
 */
public final class CacheEntry {
    public final String title;
    public final String url;
    public final String subtitle;
    /**
     * The constructor stores each argument as given, with no null checks.
     */
    public final Bitmap thumbnail;

    public CacheEntry(String title, String url, String subtitle, Bitmap thumbnail) {
        this.title = title;
        this.url = url;
        this.subtitle = subtitle;
        this.thumbnail = thumbnail;
    }
}
