package pool;

import androidx.core.util.Pools;

/** The tree's name for androidx.core.util.Pools.SimplePool. */
public class ObjectPool<T> extends Pools.SimplePool<T> {
    public ObjectPool(int maxPoolSize) {
        super(maxPoolSize);
    }
}
