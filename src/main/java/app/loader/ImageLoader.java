/*
 * Queries the media store for image ids, newest first, turns each id into a content URI and hands
 * the list to ImageLoaderListener. The query runs as LoadTask on the single-thread executor, so
 * loads run one at a time in submit order. The listener is therefore called on that executor
 * thread, not on the UI thread.
 */
package app.loader;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import app.media.GalleryItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Loads the device's images from the media store on one background thread; loadTask is the load
 * in progress.
 */
public final class ImageLoader {
    public final Context context;
    public final ImageLoaderListener listener;
    /**
     * One thread only: a load queued while another runs waits for it to finish.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public Future loadTask;

    public ImageLoader(Context context, ImageLoaderListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Newest images first. */
    public static final class LoadTask implements Runnable {
        public final Context context;
        public final ImageLoaderListener listener;

        public LoadTask(Context context, ImageLoaderListener listener) {
            this.context = context;
            this.listener = listener;
        }

        @Override
        public void run() {
            List<GalleryItem> items = new ArrayList<>();
            // Only the _ID column is requested, and sorting by DATE_ADDED DESC gives the
            // newest-first order; a null cursor is allowed in try-with-resources and is simply not
            // closed.
            try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media._ID}, null, null,
                    MediaStore.Images.Media.DATE_ADDED + " DESC")) {
                // No media store (or no access to it) gives an empty grid.
                while (cursor != null && cursor.moveToNext()) {
                    // Column 0 is _ID, the only projected column; appending it to
                    // EXTERNAL_CONTENT_URI gives the image's content URI, e.g. id 42 gives
                    // EXTERNAL_CONTENT_URI with /42 appended.
                    items.add(new GalleryItem(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0))));
                }
            }
            // Called even when the list is empty, and only after the cursor has been closed.
            listener.onImagesLoaded(items);
        }
    }
}
