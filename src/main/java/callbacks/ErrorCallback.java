package callbacks;

import com.fenleno.car.mp3carplayer.ui.viewmodels.MainViewModel;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Error end of MainViewModel's app-bus subscription: the error is logged.
 */
public final class ErrorCallback implements Consumer<Throwable> {
    @Override
    public void accept(Throwable error) {
        MainViewModel.LOG.warn(error.toString(), error);
    }
}
