package app.playback;

import app.crash.CrashReporter;

import com.fenleno.car.mp3carplayer.network.CoverNotFoundException;

import io.reactivex.rxjava3.functions.Consumer;

public final class CoverErrorHandler implements Consumer<Object> {
    public final int type;

    public CoverErrorHandler(int i) {
        type = i;
    }

    @Override
    public void accept(Object obj) {
        Throwable throwable = (Throwable) obj;
        if (throwable instanceof CoverNotFoundException) {
            int code = ((CoverNotFoundException) throwable).errorCode;
            // Cover lookups ending in 200, 0 or 504 are not reported; every other code is,
            // including 404. Any error that is not a CoverNotFoundException is always reported.
            if (code != 200 && code != 0 && code != 504) {
                CrashReporter.getInstance().report(throwable);
            }
        } else {
            CrashReporter.getInstance().report(throwable);
        }
    }
}
