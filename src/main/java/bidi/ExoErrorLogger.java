package bidi;

import analytics.PlaybackEventListener;

import android.net.Uri;
import android.os.Bundle;

import callbacks.SimpleConsumer;

import app.crypto.StringTable;

import exoutil.ListenerList;

import app.playback4.MainViewModel2;

import strings.StringDecoder;

public final class ExoErrorLogger implements com.google.android.exoplayer2.f_2.a_2, ListenerList.Event, SimpleConsumer {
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
        String message = StringDecoder.decode(-96241627114158L, StringTable.entries);
        MainViewModel2.LOG.warn(message, error);
    }

    @Override
    public void invoke(Object obj) {
        ((PlaybackEventListener) obj).getClass();
    }

    @Override
    public com.google.android.exoplayer2.f_2 d(Bundle bundle) {
        // Keys missing from the bundle leave the matching builder fields null.
        com.google.android.exoplayer2.q_2.g.a_2 builder = new com.google.android.exoplayer2.q_2.g.a_2();
        builder.a = (Uri) bundle.getParcelable(com.google.android.exoplayer2.q_2.g.x);
        builder.b = bundle.getString(com.google.android.exoplayer2.q_2.g.y);
        builder.c = bundle.getBundle(com.google.android.exoplayer2.q_2.g.z);
        return new com.google.android.exoplayer2.q_2.g(builder);
    }
}
