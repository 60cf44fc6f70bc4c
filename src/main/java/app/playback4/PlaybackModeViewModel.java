/*
 * Publishes the current playback mode as LiveData backed by the application's shared
 * PlaybackState. The constructor fetches that state from the app component, posts the initial mode
 * and then registers itself as a listener. Each change notification reloads the state and reposts
 * the mode, and onCleared unregisters the listener.
 */
package app.playback4;

import android.app.Application;


import app.player2.PlaybackState;

import com.fenleno.car.mp3carplayer.PlayerApplication;

public final class PlaybackModeViewModel extends androidx.lifecycle.AndroidViewModel implements PlaybackState.StateListener {

    public final androidx.lifecycle.MutableLiveData<Integer> modeLiveData;
    public final PlaybackState playbackState;

    public PlaybackModeViewModel(Application app) {
        super(app);

        // The cast requires the Application to be a PlayerApplication; any other type throws
        // ClassCastException here.
        playbackState = ((PlayerApplication) app)
                .appComponent
                .playbackState();

        // init live data
        modeLiveData = new androidx.lifecycle.MutableLiveData<>();
        // Posting the mode before registering lets observers see a value even if no change ever
        // fires.
        modeLiveData.postValue(playbackState.loadState().mode);

        playbackState.addListener(this);
    }

    @Override
    public final void onStateChanged() {
        modeLiveData.postValue(playbackState.loadState().mode);
    }

    @Override
    public final void onCleared() {
        // Unregistering stops the shared PlaybackState from holding and calling back into this
        // cleared view model.
        playbackState.removeListener(this);
    }

}
