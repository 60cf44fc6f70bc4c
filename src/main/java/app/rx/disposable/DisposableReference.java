/*
 * Holds one Disposable and delegates to RxJava's DisposableHelper. That helper swaps in its
 * disposed marker and disposes the value it replaces.
 */
package app.rx.disposable;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

public final class DisposableReference
        extends AtomicReference<Disposable>
        implements Disposable
{
    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public boolean isDisposed() {
        // The result is true only once the marker is stored, so an empty reference reports not
        // disposed.
        return DisposableHelper.isDisposed(get());
    }
}
