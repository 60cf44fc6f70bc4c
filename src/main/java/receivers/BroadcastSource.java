/*
 * Pairs a context with an IntentFilter; SourceStream registers each subscriber's receiver on this
 * context with this filter.
 */
package receivers;

import android.content.Context;
import android.content.IntentFilter;

/** A broadcast to listen to: the context that registers the receiver and the filter. */
public final class BroadcastSource {
    public final Context context;
    public final IntentFilter filter;

    public BroadcastSource(Context context, IntentFilter filter) {
        this.context = context;
        this.filter = filter;
    }
}
