package app.playback;

import app.webcover.DiscogsCoverSource;
import app.crypto.StringTable;
import app.mediastore.LastFmCoverSource;
import app.library.DocumentImporter;
import app.media2.ArtworkLoadTask;
import app.media2.ComponentAdapter;
import app.media2.CoverRepository;
import app.media2.ExternalAppPreferenceHandler;
import app.media2.ForwardingConsumer;
import app.media2.CoverSettings;
import app.media2.TracedFileLoadTask;
import app.model.TrackMetadata;
import app.player.QueueListener;
import app.player2.PlayerSettings;
import strings.StringDecoder;

import com.google.android.exoplayer2.MediaItem;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;

import android.content.SharedPreferences;
import android.net.Uri;

import androidx.preference.PreferenceManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class PlaybackController {
    public static final Logger LOG;
    public final DiscogsCoverSource loaderCache;
    public final PlayerSettings config;
    public final LastFmCoverSource dataSourceFactory;
    public final DocumentImporter documentImporter;
    /**
     * Guards itemsByKey so updates and the snapshot sent to the listener stay consistent.
     */
    public final Object lock = new Object();
    public Listener listener;
    public List<MediaItem> queue;
    public int position;
    public CoverRepository loader;
    public final HashMap cache = new HashMap<>();
    public LinkedHashMap<MediaItem, TrackMetadata> itemsByKey = new LinkedHashMap<>();
    /**
     * Holds one key and value pair; nothing in this class reads or writes it.
     */
    public Slot pending = null;

    public static final class Slot {
        public MediaItem key;
        public TrackMetadata value;
    }

    public interface Listener {
    }

    static {
        LOG = LoggerFactory.getLogger(PlaybackController.class);
    }

    public PlaybackController(LastFmCoverSource dataSourceFactory, DiscogsCoverSource cacheManager, PlayerSettings config, DocumentImporter documentImporter) {
        this.dataSourceFactory = dataSourceFactory;
        this.loaderCache = cacheManager;
        this.config = config;
        this.documentImporter = documentImporter;
    }

    /**
     * Returns metadata in queue order. An item with no entry in itemsByKey contributes null. A
     * null queue gives an empty list.
     */
    public final ArrayList snapshotItems() {
        ArrayList result = new ArrayList<>();
        List<MediaItem> queue = this.queue;
        if (queue != null) {
            Iterator<MediaItem> iterator = queue.iterator();
            while (iterator.hasNext()) {
                result.add(this.itemsByKey.get(iterator.next()));
            }
        }

        return result;
    }

    /**
     * Must run before createSource(), which dereferences loader.
     */
    public final void initLoader() {

        Object localObj = CoverRepository.LOG;
        PlayerSettings config = this.config;
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(config.context);
        String[] strArray = StringTable.encodedTable;
        boolean repeatModeBool = preferences.getBoolean(StringDecoder.decode(-70282844777134L, strArray), false);
        boolean itemPrefetching = PreferenceManager.getDefaultSharedPreferences(config.context).getBoolean(StringDecoder.decode(-70360154188462L, strArray), false);
        boolean shuffleMode = PreferenceManager.getDefaultSharedPreferences(config.context).getBoolean(StringDecoder.decode(-70604967324334L, strArray), false);
        boolean offlineMode = config.isOfflineMode();
        // The last preference defaults to true; the other three default to false. Offline mode
        // comes from config, not from preferences.
        CoverSettings options = new CoverSettings(repeatModeBool, itemPrefetching, shuffleMode, offlineMode, PreferenceManager.getDefaultSharedPreferences(config.context).getBoolean(StringDecoder.decode(-70523362945710L, strArray), true));


        CoverRepository repository = new CoverRepository(this.dataSourceFactory, this.loaderCache, options);
        this.loader = repository;

    }

    /**
     * Content URIs load artwork through the document importer. Anything else is treated as a file
     * path. Both paths start with an empty TrackMetadata and run on readScheduler.
     */
    public final Disposable createSource(MediaItem item) {
        TrackMetadata metadata = new TrackMetadata();
        boolean isContentUri = DocumentImporter.isContentUri(item.mediaId);

        if (isContentUri) {
            CoverRepository repository = this.loader;
            ItemUpdateListener itemListener = new ItemUpdateListener(this, item);
            Uri contentUri = Uri.parse(item.mediaId);
            repository.getClass();
            ArtworkLoadTask task = new ArtworkLoadTask(this.documentImporter, metadata, contentUri, itemListener);
            Scheduler scheduler = CoverRepository.readScheduler;
            // The content path has no observeOn, so the item callback runs on the cover executor
            // thread.
            ComponentAdapter adapter = new ComponentAdapter(itemListener);
            BundleRestorer releaser = new BundleRestorer(0);
            CoverErrorHandler onError = new CoverErrorHandler(0);
            return Single.fromCallable(task).subscribeOn(scheduler).doOnSuccess(adapter)
                    .ignoreElement().subscribe(releaser, onError);
        }

        File file = new File(item.mediaId);
        CoverRepository repository = this.loader;
        CoverRepository.ItemCallback itemCallback = loaded -> updateItem(item, loaded);
        repository.getClass();

        TracedFileLoadTask task = new TracedFileLoadTask(repository, metadata, file);
        Scheduler scheduler = CoverRepository.readScheduler;

        // On the file path the item callback may fire twice: once after loading, and again after
        // the ExternalAppPreferenceHandler transform on webLookupScheduler.
        ForwardingConsumer forwardingValueConsumer = new ForwardingConsumer(0, itemCallback);
        io.reactivex.rxjava3.core.Maybe registry = Single.fromCallable(task).subscribeOn(scheduler).doOnSuccess(forwardingValueConsumer).observeOn(CoverRepository.webLookupScheduler).flatMapMaybe(new ExternalAppPreferenceHandler(repository));


        ForwardingConsumer forwardingValueConsumer2 = new ForwardingConsumer(0, itemCallback);

        BundleRestorer releaser = new BundleRestorer(0);
        // Uses ProviderErrorLogger, which also suppresses 404, instead of CoverErrorHandler.
        ProviderErrorLogger onError2 = new ProviderErrorLogger();

        return registry.doOnSuccess(forwardingValueConsumer2).ignoreElement().subscribe(releaser, onError2);
    }

    /**
     * Updates only items already in itemsByKey; late results for removed items are dropped.
     * Replacing an existing key keeps its insertion order.
     */
    public final void updateItem(MediaItem item, TrackMetadata info) {


        synchronized (this.lock) {
            if (this.itemsByKey.containsKey(item)) {
                this.itemsByKey.put(item, info);
                Listener listener = this.listener;
                ArrayList items = snapshotItems();
                int position = this.position;
                ((QueueListener) listener).onItemsChanged(position, items);
            }
        }
    }

}
