/*
 * Both consume and clearPending drop the pending flag under lock.
 */
package app.playback4;

// Одноразовое событие: значение забирается один раз.
public final class SingleEvent<T> {
    public final T value;
    public boolean pending = true;
    public final Object lock = new Object();

    public SingleEvent(T value){
        this.value = value;
    }

    /**
     * consume returns the value on every call, and only isPending shows whether it was already
     * taken.
     */
    public final T consume(){
        synchronized (lock){
            pending = false;
            return value;
        }
    }

    public final boolean isPending(){
        synchronized (lock){
            return pending;
        }
    }

    public final void clearPending(){
        synchronized (lock){
            pending = false;
        }
    }
}
