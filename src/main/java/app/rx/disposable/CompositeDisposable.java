package app.rx.disposable;

import S2.a0_2;

import io.reactivex.exceptions.CompositeException;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import k7.i_2;

public final class CompositeDisposable
        implements Y6.b_2, DisposableContainer
{
    public LinkedList disposables;
    /**
     * Volatile so the unlocked fast-path checks see a dispose made under the lock.
     */
    public volatile boolean disposed;

    @Override
    public final boolean removeAndDispose(Y6.b_2 cancellable) {
        // Only an item still held is disposed; after disposal this returns false.
        if (remove(cancellable)) {
            ((i_2)cancellable).e();
            return true;
        }
        return false;
    }

    @Override
    public final boolean remove(Y6.b_2 cancellable) {
        c7.b_2.b(cancellable, "Disposable item is null");
        if (disposed) {
            return false;
        }
        synchronized (this) {
            // Checked again under the lock because another thread may dispose between the two
            // checks.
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
    public final boolean add(Y6.b_2 cancellable) {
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
        // An item added after disposal is disposed at once instead of being held.
        cancellable.e();
        return false;
    }

    @Override
    public void e() {
        if (disposed) {
            return;
        }
        List<Y6.b_2> cancellables;
        synchronized (this) {
            if (disposed) {
                return;
            }
            this.disposed = true;
            cancellables = this.disposables;
            // The list is detached under the lock and the items are disposed outside it, so item
            // callbacks don't run while this lock is held.
            this.disposables = null;
            if (cancellables == null) {
                return;
            }
        }
        ArrayList<Throwable> errors = null;
        // Every item is disposed even when earlier ones throw, and the errors are collected.
        for (Y6.b_2 cancellable : cancellables) {
            try {
                cancellable.e();
            } catch (Throwable error) {
                a0_2.a(error);
                if (errors == null) {
                    errors = new ArrayList();
                }
                errors.add(error);
            }
        }

        if (errors != null) {
            // A single failure is rethrown on its own, while several are wrapped together in one
            // CompositeException.
            if (errors.size() == 1) {
                throw l7.d_2.a(errors.get(0));
            }
            throw new CompositeException(errors);
        }
    }

    @Override
    public boolean i() {
        return disposed;
    }
}
