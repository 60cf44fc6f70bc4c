/*
 * Keeps a shuffled pool and draws from its end. When the pool runs dry in the middle of a request,
 * it refills from PoolListener.getItems() and reshuffles, so one get can return repeats.
 */
package app.playback2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Shuffle bag: hands out the items in random order, and once all are out refills the bag from
 * the listener's current items.
 */
public final class LazyList<T> {
    public final PoolListener listener;
    public final ArrayList<T> pool;

    public LazyList(List<T> items, PoolListener listener) {
        this.listener = listener;
        // The pool is a copy, so later changes to items do not reach it.
        this.pool = new ArrayList<>(items);
        Collections.shuffle(pool);
    }

    public ArrayList<T> get(int count) {
        ArrayList<T> out = new ArrayList<>();
        while (out.size() < count) {
            if (pool.isEmpty()) {
                pool.addAll((List<T>) listener.getItems());
                // An empty refill ends the loop, so get may return fewer than count, e.g. nothing
                // when the listener has no items.
                if (pool.isEmpty()) {
                    break;
                }
                Collections.shuffle(pool);
            }
            // Removing the last element avoids shifting the rest of the list.
            out.add(pool.remove(pool.size() - 1));
        }
        return out;
    }

    public interface PoolListener {
        List getItems();
    }
}
