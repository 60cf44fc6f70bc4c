package app.rx.disposable;

import S2.a0_2;

import java.util.concurrent.atomic.AtomicReference;

public final class CancellableDisposable extends AtomicReference<a7.c_2>
implements Y6.b_2
{
    public CancellableDisposable(Object cancellable) {
        super((a7.c_2) cancellable);
    }
    @Override
    public void e() {
        if (get() != null) {
            // getAndSet lets only one caller obtain the cancellable, so cancel runs at most once
            // across threads.
            a7.c_2 cancellable = getAndSet(null);
            if (cancellable == null) {
                return;
            }
            try {
                cancellable.cancel();
            } catch (Exception error) {
                a0_2.a(error);
                n7.a_2.c(error);
            }
        }
    }

    @Override
    public boolean i()
    {
        // A null passed to the constructor counts as already disposed.
        return get() == null;
    }

}
