/*
 * Wraps a Cancellable as a Disposable. Disposing clears the reference and calls cancel at most
 * once, and a null reference counts as disposed.
 */
package app.rx.disposable;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.functions.Cancellable;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicReference;

public final class CancellableDisposable extends AtomicReference<Cancellable>
implements Disposable
{
    public CancellableDisposable(Object cancellable) {
        // A non-Cancellable argument throws ClassCastException, and a null argument yields an
        // already disposed instance.
        super((Cancellable) cancellable);
    }
    @Override
    public void dispose() {
        if (get() != null) {
            // getAndSet lets only one of several racing callers receive the non-null value.
            Cancellable cancellable = getAndSet(null);
            if (cancellable == null) {
                return;
            }
            try {
                cancellable.cancel();
            } catch (Throwable error) {
                // Fatal errors are rethrown and other errors go to RxJavaPlugins.onError, never to
                // the caller.
                Exceptions.throwIfFatal(error);
                RxJavaPlugins.onError(error);
            }
        }
    }

    @Override
    public boolean isDisposed()
    {
        return get() == null;
    }

}
