/*
 * Callable built from a repository, an item and a file. It reads the file into the item while
 * holding the repository lock and returns the same item.
 */
package app.media2;

import app.crypto.StringTable;
import app.model.TrackMetadata;
import strings.StringDecoder;

import com.google.firebase.perf.metrics.Trace;

import java.io.File;
import java.util.concurrent.Callable;

/**
 * Reads tags and cover art from the specified audio file into the item,
 * recording the time spent as a performance trace.
 */
public final class TracedFileLoadTask implements Callable<TrackMetadata> {

    public TracedFileLoadTask(CoverRepository repository, TrackMetadata item,
                              File file) {
        this.repository = repository;
        this.item = item;
        this.file = file;
    }

    @Override
    public TrackMetadata call() {
        // Holding repository.lock makes file reads run one after another for tasks that share a
        // repository. The trace starts after the lock is taken, so it times only the read and not
        // the wait.
        synchronized (repository.lock) {
            CoverRepository.LOG.debug(StringTable.decode(-58643483404974L, StringDecoder.TABLE));

            final String traceName = StringTable.decode(-58763742489262L, StringDecoder.TABLE);
            Trace trace = new Trace(traceName);
            trace.start();

            CoverSettings prefs = repository.settings;
            AudioMetadataReader.readAudioFile(item, file,
                    prefs.fillAlbum, prefs.fillCoverArt);
            trace.stop();
            return item;
        }
    }

    public final CoverRepository repository;
    public final TrackMetadata item;
    public final File file;
}
