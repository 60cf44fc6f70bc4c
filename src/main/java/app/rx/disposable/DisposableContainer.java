/*
 * The add, remove and dispose contract for a group of disposables, implemented by
 * CompositeDisposable.
 */
package app.rx.disposable;

import io.reactivex.rxjava3.disposables.Disposable;

/**
 * for disposing objects.
 */
public interface DisposableContainer
{
    boolean add(Disposable disposable);

    boolean remove(Disposable disposable);

    boolean removeAndDispose(Disposable disposable);

}
