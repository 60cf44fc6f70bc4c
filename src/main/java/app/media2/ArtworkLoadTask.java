/*
 * Callable that fills a track's metadata from a URI and, if anything changed, tells the listener
 * and then loads cover art at 300 and then 600. The listener is called after the metadata fill and
 * again after the 300 load. The result of the 600 load reaches callers only through the returned
 * item.
 */
package app.media2;

import android.net.Uri;

import app.crypto.StringTable;
import app.library.DocumentImporter;
import app.model.TrackMetadata;
import app.playback.ItemUpdateListener;
import strings.StringDecoder;

import java.util.concurrent.Callable;

import org.slf4j.Logger;

public final class ArtworkLoadTask implements Callable<TrackMetadata> {

    public final Uri uri;
    public final TrackMetadata item;
    public final DocumentImporter loader;
    public final CoverRepository.ItemCallback listener;

    public ArtworkLoadTask(DocumentImporter loader, TrackMetadata item, Uri uri,
                           ItemUpdateListener listener) {
        this.loader = loader;
        this.item = item;
        this.uri = uri;
        this.listener = listener;
    }

    @Override
    public TrackMetadata call() {
        // When fillMetadata returns false, no notification or cover loading happens and the item
        // is returned as it is.
        boolean changed = loader.fillMetadata(item, uri);

        if (changed) {
            listener.onItemReady(item);
            Logger logger = CoverRepository.LOG;
            logger.debug(StringTable.decode(-58828166998702L, StringDecoder.TABLE));
            loader.loadCoverArt(item, 300, uri);
            listener.onItemReady(item);
            logger.debug(StringTable.decode(-58961310984878L, StringDecoder.TABLE));
            loader.loadCoverArt(item, 600, uri);
        }

        return item;
    }
}
