/*
 * Groups disposables in a list that is created lazily and guarded by this object's lock, with a
 * volatile flag read both before and after locking. After disposal nothing is kept: add disposes
 * the incoming item and returns false, and remove returns false. dispose sets the flag, detaches
 * the list under the lock, then disposes each item outside it.
 */
package app.rx.disposable;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.internal.util.ExceptionHelper;

import io.reactivex.rxjava3.exceptions.CompositeException;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public final class CompositeDisposable
        implements Disposable, DisposableContainer
{
    /**
     * Null until the first add. Duplicates are allowed, and remove drops only the first equal
     * entry.
     */
    public LinkedList disposables;
    public volatile boolean disposed;

    @Override
    public final boolean removeAndDispose(Disposable cancellable) {
        // The item is disposed only if it was found here.
        if (remove(cancellable)) {
            cancellable.dispose();
            return true;
        }
        return false;
    }

    @Override
    public final boolean remove(Disposable cancellable) {
        // A null argument throws even after disposal, because this check runs first.
        java.util.Objects.requireNonNull(cancellable, "Disposable item is null");
        if (disposed) {
            return false;
        }
        synchronized (this) {
            // A second check is needed because another thread may have disposed the container
            // between the unlocked read and taking the lock.
            if (disposed) {
                return false;
            }
            LinkedList linkedList = disposables;
            if (linkedList != null && linkedList.remove(cancellable)) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean add(Disposable cancellable) {
        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    LinkedList linkedList = disposables;
                    if (linkedList == null) {
                        linkedList = new LinkedList();
                        disposables = linkedList;
                    }
                    linkedList.add(cancellable);
                    return true;
                }
            }
        }
        // This is reached only once the container is disposed.
        cancellable.dispose();
        return false;
    }

    @Override
    public void dispose() {
        if (disposed) {
            return;
        }
        List<Disposable> cancellables;
        synchronized (this) {
            if (disposed) {
                return;
            }
            this.disposed = true;
            cancellables = this.disposables;
            // Clearing the list means a later remove finds nothing.
            this.disposables = null;
            if (cancellables == null) {
                return;
            }
        }
        ArrayList<Throwable> errors = null;
        // Items are disposed without holding the lock, and each one is tried before any error is
        // thrown.
        for (Disposable cancellable : cancellables) {
            try {
                cancellable.dispose();
            } catch (Throwable error) {
                Exceptions.throwIfFatal(error);
                if (errors == null) {
                    errors = new ArrayList();
                }
                errors.add(error);
            }
        }

        if (errors != null) {
            // A single error is rethrown by wrapOrThrow, with checked ones wrapped, and several
            // errors become one CompositeException.
            if (errors.size() == 1) {
                throw ExceptionHelper.wrapOrThrow(errors.get(0));
            }
            throw new CompositeException(errors);
        }
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }
}
