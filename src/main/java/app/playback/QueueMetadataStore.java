/*
 * Keeps the tags and cover art of each queued MediaItem and reports them to the queue listener in
 * queue order. initLoader builds a CoverRepository from the settings, and createSource then starts
 * one Rx load per item. Content URIs go through DocumentImporter via ArtworkLoadTask; file paths
 * go through TracedFileLoadTask followed by the ExternalAppPreferenceHandler step. Every result
 * ends in updateItem, which replaces the item's entry under lock and sends a fresh snapshot with
 * the current position.
 */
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

public final class QueueMetadataStore {
    public static final Logger LOG;
    /**
     * Passed to CoverRepository in initLoader as its second source.
     */
    public final DiscogsCoverSource loaderCache;
    public final PlayerSettings config;
    /**
     * Passed to CoverRepository in initLoader as its first source.
     */
    public final LastFmCoverSource dataSourceFactory;
    public final DocumentImporter documentImporter;
    /**
     * Guards itemsByKey so updates and the snapshot sent to the listener stay consistent.
     */
    public final Object lock = new Object();
    /**
     * updateItem casts this to QueueListener, so whatever is set here must implement
     * QueueListener.
     */
    public Listener listener;
    /**
     * Sets the order and length of every snapshot.
     */
    public List<MediaItem> queue;
    /**
     * Sent unchanged with each snapshot.
     */
    public int position;
    /**
     * Null until initLoader runs, and rebuilt on each call to it.
     */
    public CoverRepository loader;
    public final HashMap cache = new HashMap<>();
    /**
     * Entries must be added before their loads finish, because updateItem ignores unknown keys;
     * lookups use MediaItem.equals.
     */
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
        LOG = LoggerFactory.getLogger(QueueMetadataStore.class);
    }

    public QueueMetadataStore(LastFmCoverSource dataSourceFactory, DiscogsCoverSource cacheManager, PlayerSettings config, DocumentImporter documentImporter) {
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
        // Example: queue [A, B, C] with entries only for A and C gives [mA, null, mC], so
        // positions line up with the queue.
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

        PlayerSettings config = this.config;
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(config.context);
        String[] table = StringTable.encodedTable;
        // Each preference key is produced by StringDecoder from StringTable, and a missing key
        // gives the default shown in the call.
        boolean useMediaStore = preferences.getBoolean(StringDecoder.decode(-70282844777134L, table), false);
        boolean useWeb = PreferenceManager.getDefaultSharedPreferences(config.context).getBoolean(StringDecoder.decode(-70360154188462L, table), false);
        boolean replaceExisting = PreferenceManager.getDefaultSharedPreferences(config.context).getBoolean(StringDecoder.decode(-70604967324334L, table), false);
        boolean offlineMode = config.isOfflineMode();
        // The last preference defaults to true; the other three default to false. Offline mode
        // comes from config, not from preferences.
        CoverSettings options = new CoverSettings(useMediaStore, useWeb, replaceExisting, offlineMode, PreferenceManager.getDefaultSharedPreferences(config.context).getBoolean(StringDecoder.decode(-70523362945710L, table), true));


        this.loader = new CoverRepository(this.dataSourceFactory, this.loaderCache, options);

    }

    /**
     * Content URIs load artwork through the document importer. Anything else is treated as a file
     * path. Both paths start with an empty TrackMetadata and run on readScheduler.
     */
    public final Disposable createSource(MediaItem item) {
        // Each load starts from a fresh, empty TrackMetadata; the task fills it, and it then
        // replaces the item's whole entry.
        TrackMetadata metadata = new TrackMetadata();
        boolean isContentUri = DocumentImporter.isContentUri(item.mediaId);

        if (isContentUri) {
            CoverRepository repository = this.loader;
            ItemUpdateListener itemListener = new ItemUpdateListener(this, item);
            Uri contentUri = Uri.parse(item.mediaId);
            // getClass() throws NullPointerException here when initLoader has not run.
            repository.getClass();
            ArtworkLoadTask task = new ArtworkLoadTask(this.documentImporter, metadata, contentUri, itemListener);
            Scheduler scheduler = CoverRepository.readScheduler;
            // The content path has no observeOn, so the item callback runs on the cover executor
            // thread.
            ComponentAdapter adapter = new ComponentAdapter(itemListener);
            BundleRestorer releaser = new BundleRestorer(0);
            CoverErrorHandler onError = new CoverErrorHandler(0);
            // fromCallable runs the task on readScheduler, its result goes to the item listener,
            // and the value is then dropped; the returned Disposable cancels the load.
            return Single.fromCallable(task).subscribeOn(scheduler).doOnSuccess(adapter)
                    .ignoreElement().subscribe(releaser, onError);
        }

        File file = new File(item.mediaId);
        CoverRepository repository = this.loader;
        // Routes each loaded metadata object to updateItem for this item.
        CoverRepository.ItemCallback itemCallback = loaded -> updateItem(item, loaded);
        // Same null check on loader as on the content path.
        repository.getClass();

        TracedFileLoadTask task = new TracedFileLoadTask(repository, metadata, file);
        Scheduler scheduler = CoverRepository.readScheduler;

        // On the file path the item callback may fire twice: once after loading, and again after
        // the ExternalAppPreferenceHandler transform on webLookupScheduler.
        ForwardingConsumer loadedConsumer = new ForwardingConsumer(0, itemCallback);
        // The loaded metadata is reported first and then handed to the
        // ExternalAppPreferenceHandler step on webLookupScheduler; that Maybe may complete empty,
        // in which case the second report does not happen.
        io.reactivex.rxjava3.core.Maybe coverLoad = Single.fromCallable(task).subscribeOn(scheduler).doOnSuccess(loadedConsumer).observeOn(CoverRepository.webLookupScheduler).flatMapMaybe(new ExternalAppPreferenceHandler(repository));


        ForwardingConsumer transformedConsumer = new ForwardingConsumer(0, itemCallback);

        BundleRestorer releaser = new BundleRestorer(0);
        // Uses ProviderErrorLogger, which also suppresses 404, instead of CoverErrorHandler.
        ProviderErrorLogger onError = new ProviderErrorLogger();

        // Errors from either stage reach onError, and disposing the returned handle stops both
        // stages.
        return coverLoad.doOnSuccess(transformedConsumer).ignoreElement().subscribe(releaser, onError);
    }

    /**
     * Updates only items already in itemsByKey; late results for removed items are dropped.
     * Replacing an existing key keeps its insertion order.
     */
    public final void updateItem(MediaItem item, TrackMetadata info) {


        // The put and the snapshot share one lock, and the listener is called while the lock is
        // held, so it runs on the loading thread and other updates wait until it returns.
        synchronized (this.lock) {
            if (this.itemsByKey.containsKey(item)) {
                // Replaces the whole entry, so a second report for the same item overwrites the
                // first rather than merging with it.
                this.itemsByKey.put(item, info);
                ArrayList items = snapshotItems();
                ((QueueListener) this.listener).onItemsChanged(this.position, items);
            }
        }
    }

}
