package app.rx.disposable;

/**
 * for disposing objects.
 */
public interface DisposableContainer
{
    /**
     * Each method returns whether the disposable was taken or removed.
     */
    boolean add(Y6.b_2 disposable);

    boolean remove(Y6.b_2 disposable);

    boolean removeAndDispose(Y6.b_2 disposable);

}
