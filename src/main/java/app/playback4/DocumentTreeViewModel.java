/*
 * View model for the document tree browser. It owns the current Route and runs every load or tap
 * task on one background executor. The constructor wires stores from the application component,
 * listens for playback changes, publishes the player and submits the first TreeRouteTask, keeping
 * its Future in loadTask. Tasks write routeState and post routeLiveData under stateLock, and
 * cancelLoadTask takes the same lock to stop an unfinished load. A playback change queues a
 * refresh unless a task result event is still pending.
 */
package app.playback4;

import android.app.Application;


import app.library.DatabaseHolder;
import app.library.DocumentImporter;
import app.player2.PlaybackState;
import app.player2.PlayerServiceController;

import com.fenleno.car.mp3carplayer.PlayerApplication;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import routes.Route;

/**
 * Holds the current document tree Route. Every load runs on one executor, so tasks run one at a time in
 * submission order.
 */
public final class DocumentTreeViewModel extends androidx.lifecycle.AndroidViewModel implements PlaybackState.StateListener {
    public final ExecutorService executor;
    public final androidx.lifecycle.MutableLiveData<Route> routeLiveData;
    public final androidx.lifecycle.MutableLiveData<SingleEvent<Void>> taskResultLiveData;
    public final androidx.lifecycle.MutableLiveData<com.google.android.exoplayer2.Player> playerLiveData;
    /**
     * Tasks post true when they start and false when they finish, so this is true while a task is
     * running.
     */
    public final androidx.lifecycle.MutableLiveData<Boolean> loadingLiveData;
    public final DatabaseHolder databaseHolder;
    public final DocumentImporter importer;
    public final PlayerServiceController serviceController;
    public final PlaybackState playbackState;
    /**
     * Guards routeState and loadTask together with publishing to routeLiveData.
     */
    public final Object stateLock;
    /**
     * Holds the Future of the load submitted in the constructor. Refreshes queued by
     * onStateChanged never replace it.
     */
    public Future<?> loadTask;
    /**
     * Null until a task first assigns it. Tasks read it at their start without taking stateLock.
     */
    public Route routeState;


    public DocumentTreeViewModel(Application application) {
        super(application);
        PlayerApplication app = (PlayerApplication) application;
        // With a single thread, tasks never overlap, and each task sees the state written by the
        // ones before it.
        executor = Executors.newSingleThreadExecutor();
        playerLiveData = new androidx.lifecycle.MutableLiveData<>();
        routeLiveData = new androidx.lifecycle.MutableLiveData<>();
        taskResultLiveData = new androidx.lifecycle.MutableLiveData<>();
        loadingLiveData = new androidx.lifecycle.MutableLiveData<>();
        stateLock = new Object();
        databaseHolder = app.appComponent.databaseHolderProvider.get();
        importer = app.appComponent.documentImporterProvider.get();
        serviceController = app.appComponent.playerServiceController();
        playbackState = app.appComponent.playbackState();
        // This registration is undone in h.
        playbackState.addListener(this);
        playerLiveData.postValue(serviceController.getPlayer());
        // At construction loadTask is still null, so this call has no effect.
        cancelLoadTask();
        // submit is used rather than execute so that a Future is returned for cancelLoadTask.
        loadTask = executor.submit(new TreeRouteTask(1, this));
    }

    @Override
    public final void onStateChanged() {
        // An unset value counts as no event.
        SingleEvent<Void> event = taskResultLiveData.getValue();

        // No refresh is queued while the current result event is still pending.
        if (event != null && event.isPending()) {
            return;
        } else {
            TreeRouteTask refreshTask = new TreeRouteTask(1, this);
            // Refreshes go through execute, so loadTask is not updated and cancelLoadTask cannot
            // cancel them.
            executor.execute(refreshTask);
            return;
        }
    }

    @Override
    public final void onCleared() {
        playbackState.removeListener(this);
        // shutdown refuses new tasks but lets the tasks already queued finish.
        executor.shutdown();
    }

    /**
     * Cancels an unfinished load and lowers loading. It does nothing when there is no task or the
     * task has already finished.
     */
    public final void cancelLoadTask() {
        Future<?> future;
        synchronized (stateLock) {
            future = loadTask;
            if (future != null && !future.isDone()) {
                // Passing true interrupts the thread running the task.
                future.cancel(true);
                androidx.lifecycle.MutableLiveData<Boolean> loading = loadingLiveData;
                // The flag is lowered here because a task cancelled before it started never runs,
                // so it would never post false itself.
                loading.postValue(Boolean.FALSE);
            } else {
                return;
            }
        }
    }
}
