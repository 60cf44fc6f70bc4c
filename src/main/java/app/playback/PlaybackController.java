package app.playback;

import app.webcover.CacheManager;
import app.crypto.StringTable;
import app.mediastore.DataSourceFactory;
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
import app.rx.core.Completion;
import app.rx.core.EventStream;
import app.rx.internal.Callbacks;
import app.rx.internal.Checks;
import app.rx.observable.CompletionEvent;
import app.rx.observable.Event;
import app.rx.observable.PeekEvent;
import app.rx.observable.SubscribeOnEvent;
import app.rx.observers.CallbackObserver;
import app.rx.schedulers.Scheduler;
import strings.StringDecoder;

import com.google.android.exoplayer2.q_2;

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
    public final CacheManager loaderCache;
    public final PlayerSettings config;
    public final DataSourceFactory dataSourceFactory;
    public final DocumentImporter documentImporter;
    /**
     * Guards itemsByKey so updates and the snapshot sent to the listener stay consistent.
     */
    public final Object lock = new Object();
    public Listener listener;
    public List<q_2> queue;
    public int position;
    public CoverRepository loader;
    public final HashMap cache = new HashMap<>();
    public LinkedHashMap<q_2, TrackMetadata> itemsByKey = new LinkedHashMap<>();
    /**
     * Holds one key and value pair; nothing in this class reads or writes it.
     */
    public Slot pending = null;

    public static final class Slot {
        public q_2 key;
        public TrackMetadata value;
    }

    public interface Listener {
    }

    static {
        LOG = LoggerFactory.getLogger(PlaybackController.class);
    }

    public PlaybackController(DataSourceFactory dataSourceFactory, CacheManager cacheManager, PlayerSettings config, DocumentImporter documentImporter) {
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
        List<q_2> queue = this.queue;
        if (queue != null) {
            Iterator<q_2> iterator = queue.iterator();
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
     * path. Both paths start with an empty TrackMetadata and run on coverExecutor.
     */
    public final CallbackObserver createSource(q_2 item) {
        TrackMetadata metadata = new TrackMetadata();
        boolean isContentUri = DocumentImporter.isContentUri(item.e);
        Callbacks.EmptyCallback emptyCallback = Callbacks.EMPTY;

        if (isContentUri) {
            CoverRepository repository = this.loader;
            ItemUpdateListener itemListener = new ItemUpdateListener(this, item);
            Uri contentUri = Uri.parse(item.e);
            repository.getClass();
            ArtworkLoadTask task = new ArtworkLoadTask(this.documentImporter, metadata, contentUri, itemListener);
            Event source = new Event<>(task);
            Scheduler scheduler = CoverRepository.coverExecutor;
            Checks.requireNonNull(scheduler, "scheduler is null");
            SubscribeOnEvent subscribed = new SubscribeOnEvent<>(source, scheduler);
            // The content path has no observeOn, so the item callback runs on the cover executor
            // thread.
            ComponentAdapter adapter = new ComponentAdapter(itemListener);
            PeekEvent peeked = new PeekEvent<>(subscribed, adapter, emptyCallback);
            Completion completion = new CompletionEvent<>(peeked);
            BundleRestorer releaser = new BundleRestorer(0);
            CoverErrorHandler onError = new CoverErrorHandler(0);
            CallbackObserver subscriberCallbacks = new CallbackObserver(onError, releaser);
            completion.subscribe(subscriberCallbacks);
            return subscriberCallbacks;
        }

        File file = new File(item.e);
        CoverRepository repository = this.loader;
        CoverRepository.ItemCallback itemCallback = loaded -> updateItem(item, loaded);
        repository.getClass();

        TracedFileLoadTask task = new TracedFileLoadTask(repository, metadata, file);
        Event source = new Event<>(task);
        Scheduler scheduler = CoverRepository.coverExecutor;
        Checks.requireNonNull(scheduler, "scheduler is null");
        SubscribeOnEvent subscribed = new SubscribeOnEvent<>(source, scheduler);

        // On the file path the item callback may fire twice: once after loading, and again after
        // the ExternalAppPreferenceHandler transform on thumbnailExecutor.
        ForwardingConsumer forwardingValueConsumer = new ForwardingConsumer(0, itemCallback);
        EventStream registry = new PeekEvent<>(subscribed, forwardingValueConsumer, emptyCallback).observeOn(CoverRepository.thumbnailExecutor).transform(new ExternalAppPreferenceHandler(repository));


        ForwardingConsumer forwardingValueConsumer2 = new ForwardingConsumer(0, itemCallback);
        registry.getClass();
        PeekEvent peeked = new PeekEvent<>(registry, forwardingValueConsumer2, emptyCallback);
        Completion completion = new CompletionEvent<>(peeked);

        BundleRestorer releaser = new BundleRestorer(0);
        // Uses ProviderErrorLogger, which also suppresses 404, instead of CoverErrorHandler.
        ProviderErrorLogger onError2 = new ProviderErrorLogger();

        CallbackObserver subscriberCallbacks2 = new CallbackObserver(onError2, releaser);
        completion.subscribe(subscriberCallbacks2);
        return subscriberCallbacks2;
    }

    /**
     * Updates only items already in itemsByKey; late results for removed items are dropped.
     * Replacing an existing key keeps its insertion order.
     */
    public final void updateItem(q_2 item, TrackMetadata info) {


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
