/*
 * Adapts Android broadcasts to RxJava. subscribeActual makes a receiver, hands the observer a
 * Disposable that unregisters it, then registers the receiver with the source's context and
 * filter.
 */
package sources;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import receivers.BroadcastSource;

/**
 * The broadcasts of a BroadcastSource as an Observable: each subscriber gets its own receiver,
 * registered on subscribe and unregistered when the subscription is disposed.
 */
public final class SourceStream<T> extends Observable<T> {
    public final BroadcastSource source;

    public SourceStream(BroadcastSource source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Every matching intent goes to onNext through an unchecked cast to T; the stream
                // never completes or fails on its own.
                observer.onNext((T) intent);
            }
        };
        // onSubscribe comes before registration, so the observer holds its Disposable before the
        // first intent arrives; the Disposable runs its Runnable once, so the receiver is
        // unregistered at most once.
        observer.onSubscribe(Disposable.fromRunnable(() -> source.context.unregisterReceiver(receiver)));
        // Storage broadcasts come from the system, so the receiver is exported.
        ContextCompat.registerReceiver(source.context, receiver, source.filter, ContextCompat.RECEIVER_EXPORTED);
    }
}
