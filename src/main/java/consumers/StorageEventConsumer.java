/*
 * Rx consumer that ignores the content of the broadcast intent and, on any storage event, asks the
 * main view model to run its playback-service refresh again.
 */
package consumers;

import android.content.Intent;

import com.fenleno.car.mp3carplayer.ui.viewmodels.MainViewModel;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Storage broadcasts from the app bus: a disk coming or going may let the auto-start rules of
 * MainViewModel.refreshPlaybackService start playback.
 */
public final class StorageEventConsumer implements Consumer<Intent> {
    public final MainViewModel viewModel;

    public StorageEventConsumer(MainViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Intent intent) {
        this.viewModel.refreshPlaybackService();
    }
}
