/*
 * Connects the service connector to MainViewModel. On connection it posts the controller's player,
 * not the passed argument, and then reruns the model's service refresh, which needs that player.
 */
package app.playback4;

import com.fenleno.car.mp3carplayer.ui.viewmodels.MainViewModel;

import service.ServiceConnector;

/**
 * Called by the player service connector once the service is bound: publishes the player and
 * applies the auto-start rules, which need a player.
 */
public final class PlayerConnectedCallback implements ServiceConnector.Callback {
    public final MainViewModel viewModel;

    public PlayerConnectedCallback(MainViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onConnected(Object player) {
        this.viewModel.playerLiveData.postValue(this.viewModel.serviceController.getPlayer());
        this.viewModel.refreshPlaybackService();
    }
}
