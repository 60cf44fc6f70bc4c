package app.rx.disposable;

import java.util.concurrent.atomic.AtomicReference;

public final class DisposableReference
        extends AtomicReference<Y6.b_2>
        implements Y6.b_2
{
    @Override
    public void e() {
        b7.c_2.g(this);
    }

    @Override
    public boolean i() {
        // The disposed state is decided from the currently held reference.
        return b7.c_2.h(get());
    }
}
