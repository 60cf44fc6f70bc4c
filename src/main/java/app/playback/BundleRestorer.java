package app.playback;

import io.reactivex.rxjava3.functions.Action;

import org.slf4j.Logger;

public final class BundleRestorer implements Action {
    public final int type;

    public BundleRestorer(int i) {
        type = i;
    }

    @Override
    public void run() {
        Logger logger = PlaybackController.LOG;
    }
}
