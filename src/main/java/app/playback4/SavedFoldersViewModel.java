/*
 * Owns the saved-folders browser state and the collaborators its tasks use. The constructor takes
 * playback state, the service controller, stores, mappers and scanners from the application's
 * component. It registers itself as a playback listener and subscribes a StorageEventRebuilder to
 * storage events. Each playback change queues an InitStateTask on the single-thread executor,
 * unless an event is still pending. The task classes read and replace state and post it through
 * stateLive. onCleared undoes the listener, the subscription and the executor in that order.
 */
package app.playback4;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.fenleno.car.mp3carplayer.PlayerApplication;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.events.StorageEventRebuilder;
import javax.inject.Provider;
import mapping.ItemMapper;
import app.player2.DiskScanner;
import app.player2.PlaybackState;
import app.player2.PlayerServiceController;
import app.player2.RecentDiskStore;
import app.player2.TrackHistory;
import callbacks.ErrorCallback;
import io.reactivex.rxjava3.disposables.Disposable;
import storage.FileScanner;
import routes.Route;

/**
 * Holds the browser route in state and publishes each replacement through stateLive.
 */
public final class SavedFoldersViewModel extends AndroidViewModel implements PlaybackState.StateListener {
    /**
     * No lock guards this field. The tasks shown read it and replace it from whichever thread runs
     * them.
     */
    public Route state;

    public static final Logger LOG = LoggerFactory.getLogger(SavedFoldersViewModel.class);

    /**
     * The single thread runs submitted tasks one at a time in submission order, so two rebuilds of
     * state never overlap.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * postValue can be called from the executor thread. Several quick posts may be merged, so
     * observers may see only the latest route.
     */
    public final MutableLiveData<Route> stateLive = new MutableLiveData<>();
    /**
     * onStateChanged reads this field. While it holds a pending event, playback changes queue no
     * rebuild.
     */
    public final MutableLiveData<SingleEvent<Void>> pendingEvent = new MutableLiveData<>();
    public final MutableLiveData<SingleEvent<Integer>> indexEvent = new MutableLiveData<>();
    /**
     * Holds the player that serviceController returned at construction.
     */
    public final MutableLiveData<com.google.android.exoplayer2.Player> playerLive = new MutableLiveData<>();

    public final ItemMapper itemMapper;
    public final TrackHistory trackHistory;
    public final RecentDiskStore recentDiskStore;
    public final PlaybackState playbackState;
    public final PlayerServiceController serviceController;
    public final Disposable subscription;
    public final Provider<DiskScanner> diskScannerProvider;
    public final FileScanner folderScanner;

    public SavedFoldersViewModel(Application app){
        super(app);
        // The cast requires the Application to be a PlayerApplication; any other type throws
        // ClassCastException.
        var application = (PlayerApplication) app;
        playbackState = application.appComponent.playbackState();
        serviceController = application.appComponent.playerServiceController();
        recentDiskStore = application.appComponent.recentDiskStoreProvider.get();

        // The provider itself is kept, not an instance, so each task calls get when it runs.
        diskScannerProvider = application.appComponent.diskScannerProvider;

        itemMapper = application.appComponent.itemMapperProvider.get();
        trackHistory = application.appComponent.trackHistory();
        folderScanner = application.appComponent.fileScannerProvider.get();

        // The listener is removed in onCleared; otherwise the playback state would keep a
        // reference to this view model.
        playbackState.addListener(this);
        // The player is posted once, at construction.
        playerLive.postValue(serviceController.getPlayer());

        var registry = application.appComponent.storageEventsProvider.get();
        // The listener is given this view model.
        var eventListener = new StorageEventRebuilder(this);
        var errorCallback = new ErrorCallback();
        // Registered here and cancelled in onCleared unless it is already disposed.
        subscription = registry.subscribe(eventListener,
                errorCallback);

    }

    @Override
    public final void onStateChanged() {
        // перестраиваем состояние, только если нет необработанного события
        var pending = pendingEvent.getValue();
        // While a posted event has not been consumed or cleared, playback changes do not queue a
        // rebuild, so InitStateTask cannot replace state before that event is handled.
        if ((pending == null) || (!pending.isPending())) {
            // Each qualifying change queues its own task, so several quick changes cause several
            // rebuilds that run one after another.
            executor.execute(new InitStateTask(this));
        }
    }

    @Override
    public final void onCleared() {

        // Removing the listener first keeps playback changes from calling execute on a shut-down
        // executor. With the default policy, that call throws RejectedExecutionException.
        playbackState.removeListener(this);
        if ((subscription != null) && !subscription.isDisposed()) {
            subscription.dispose();
        }
        // Tasks already queued still run, but no new ones are accepted.
        executor.shutdown();
    }
}
