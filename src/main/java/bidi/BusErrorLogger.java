/*
 * RxJava consumer that logs the error it receives at warn level through LikedTracksViewModel's
 * logger, with a message text produced by StringDecoder from StringTable.
 */
package bidi;

import io.reactivex.rxjava3.functions.Consumer;

import app.crypto.StringTable;

import app.playback4.LikedTracksViewModel;

import strings.StringDecoder;

public final class BusErrorLogger implements Consumer {
    /**
     * Always throws NullPointerException; the arguments are ignored.
     */
    public static void throwNull(Object obj, int first, int second, int third) {
        throw null;
    }

    @Override
    public void accept(Object obj) {
        // Anything other than a Throwable fails here with ClassCastException.
        Throwable error = (Throwable) obj;
        // The message is decoded again on every call.
        String message = StringDecoder.decode(-96241627114158L, StringTable.entries);
        LikedTracksViewModel.LOG.warn(message, error);
    }
}
