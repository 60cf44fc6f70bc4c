package analytics;

import android.util.SparseArray;

import java.util.ArrayDeque;

/**
 * Stand-in for the analytics service's trigger registrar (Firebase measurement): the queue of
 * trigger URIs, the retry state and the store of dropped URIs that TrackCounterProvider's failure
 * handler works on.
 */
public class TriggerRegistrar {
    public final ServiceHost host;
    public final Logger log = new Logger();
    public final ArrayDeque<TriggerUri> pending = new ArrayDeque<>();
    public final Storage store = new Storage();
    public boolean registering;
    public boolean backgroundRestricted;
    public int retryDelay = 1;
    public RetryTask retryTask;

    public TriggerRegistrar(ServiceHost host) {
        this.host = host;
    }

    /**
     * Checks nothing here; the measurement service throws when called off its worker thread.
     */
    public void ensureWorkerThread() {
    }

    /** Takes the next queued URI off the queue; the registration itself is the service's. */
    public void registerNext() {
        pending.poll();
    }

    public Logger logger() {
        return log;
    }

    public ArrayDeque<TriggerUri> pendingUris() {
        return pending;
    }

    public Storage storage() {
        return store;
    }

    public static final class Storage {
        public SparseArray<Long> dropped = new SparseArray<>();

        public SparseArray<Long> droppedUris() {
            return dropped;
        }

        public void saveDroppedUris(SparseArray<Long> uris) {
            dropped = uris;
        }
    }
}
