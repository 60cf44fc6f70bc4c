/*
 * View model for the disk browser screen. It keeps a Route and the player stores that its
 * background tasks share. The constructor gathers stores from the application component, registers
 * as a PlaybackState listener, publishes the service's player and subscribes an AlbumCoverHandler
 * to the storage event stream. Each playback change queues a ReloadTask on a single-thread
 * executor. onCleared undoes the listener, the subscription and the executor, in that order.
 */
package app.playback4;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.exoplayer2.Player;
import com.fenleno.car.mp3carplayer.PlayerApplication;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.covers.AlbumCoverHandler;
import android.content.Intent;

import callbacks.ErrorCallback;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import javax.inject.Provider;
import app.player2.DiskScanner;
import app.player2.KeyedCache;
import app.player2.PlaybackState;
import app.player2.PlayerServiceController;
import app.player2.RecentDiskStore;
import app.player2.TrackHistory;
import mapping.ItemMapper;
import routes.Route;
import config.ConfigStore;
import storage.FileScanner;

/**
 * Holds the browser Route and the stores the tasks use. Tasks replace state, or edit it in place,
 * and publish it through stateData.
 */
public final class DiskBrowserViewModel extends AndroidViewModel implements PlaybackState.StateListener {
    public static final Logger logger = LoggerFactory.getLogger(DiskBrowserViewModel.class);

    /**
     * Not final because tasks replace it. It is read and written on the executor thread, and
     * stateData carries it to observers.
     */
    public Route state;
    public final ExecutorService executor;
    public final Provider<DiskScanner> diskScannerProvider;
    public final FileScanner scanner;
    public final KeyedCache keyedCache;
    public final PlaybackState playbackState;
    public final PlayerServiceController serviceController;
    public final TrackHistory trackHistory;
    public final RecentDiskStore recentDiskStore;
    public final ItemMapper itemMapper;
    public final ConfigStore configStore;
    public final MutableLiveData<Route> stateData;
    public final MutableLiveData<SingleEvent<Void>> voidEventData;
    public final MutableLiveData<SingleEvent<Integer>> indexEventData;
    public final MutableLiveData<Player> playerData;
    /**
     * The only subscription this model holds. It is created once in the constructor and never
     * replaced.
     */
    public final Disposable pendingRequest;

    public DiskBrowserViewModel(Application application) {
        super(application);
        // With a single thread, reloads queued by onStateChanged run one at a time in submission
        // order and never overlap each other.
        this.executor = Executors.newSingleThreadExecutor();
        this.stateData = new MutableLiveData<Route>();
        this.voidEventData = new MutableLiveData<SingleEvent<Void>>();
        this.indexEventData = new MutableLiveData<SingleEvent<Integer>>();
        this.playerData = new MutableLiveData<Player>();

        PlayerApplication app = (PlayerApplication) application;
        // Lazy provider: the disk scanner is only obtained when a task first calls get().
        this.diskScannerProvider = app.appComponent.diskScannerProvider;
        // Unlike the disk scanner, these stores are resolved once, here in the constructor, and
        // then reused by every task.
        this.scanner = app.appComponent.fileScannerProvider.get();
        this.keyedCache = app.appComponent.keyedCacheProvider.get();
        this.playbackState = app.appComponent.playbackState();
        this.serviceController = app.appComponent.playerServiceController();
        this.trackHistory = app.appComponent.trackHistory();
        this.recentDiskStore = app.appComponent.recentDiskStoreProvider.get();
        this.itemMapper = app.appComponent.itemMapperProvider.get();
        this.configStore = app.appComponent.configStoreProvider.get();

        // Removed again in onCleared. Otherwise the playback state would keep a reference to a
        // cleared view model.
        this.playbackState.addListener(this);
        // The player is posted rather than set, so observers receive it asynchronously on the main
        // thread.
        this.playerData.postValue(this.serviceController.getPlayer());

        Observable<Intent> registry = app.appComponent.storageEventsProvider.get();
        // The request is kept in a field so that onCleared can dispose of it.
        this.pendingRequest = registry.subscribe(new AlbumCoverHandler(this), new ErrorCallback());
    }

    @Override
    public final void onStateChanged() {
        // Each playback change queues a full reload instead of doing the work on the caller's
        // thread.
        this.executor.execute(new ReloadTask(this));
    }

    @Override
    public final void onCleared() {
        this.playbackState.removeListener(this);
        // A request that is already disposed is left alone, so dispose runs at most once per
        // request.
        if (this.pendingRequest != null && !this.pendingRequest.isDisposed()) {
            this.pendingRequest.dispose();
        }
        // shutdown refuses new tasks but lets an already queued ReloadTask run to completion.
        this.executor.shutdown();
    }
}
