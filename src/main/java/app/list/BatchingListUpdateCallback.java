/*
 * Wraps a ListUpdateCallback and merges consecutive insert, remove or change events of one kind
 * into a single pending range. The range is forwarded when an event of another kind, a range that
 * does not touch it, a move or an explicit dispatchPending call arrives. Owners must call
 * dispatchPending after the last event, or the final batch is never delivered.
 */
package app.list;

import android.annotation.SuppressLint;

import androidx.recyclerview.widget.ListUpdateCallback;

public final class BatchingListUpdateCallback implements ListUpdateCallback {
    static final int TYPE_ADD = 1;
    static final int TYPE_CHANGE = 3;
    static final int TYPE_NONE = 0;
    static final int TYPE_REMOVE = 2;

    public final ListUpdateCallback wrapped;

    /**
     * Kind of the batch held in pendingPosition and pendingCount; TYPE_NONE means nothing is
     * waiting.
     */
    public int mode = TYPE_NONE;
    public int pendingPosition = -1;
    public int pendingCount = -1;
    public Object pendingPayload = null;

    public BatchingListUpdateCallback(ListUpdateCallback callback) {
        wrapped = callback;
    }

    @Override
    public final void onRemoved(int position, int count) {
        // Merges when the new removal's range, position to position plus count, contains the
        // pending start: pending 5 count 2, then remove at 3 count 2, becomes remove at 3 count 4.
        if (mode == TYPE_REMOVE && pendingPosition >= position
                && pendingPosition <= position + count) {
            pendingCount += count;
            pendingPosition = position;
        } else {
            dispatchPending();
            pendingPosition = position;
            pendingCount = count;
            mode = TYPE_REMOVE;
        }
    }

    @Override
    public final void onMoved(int fromPosition, int toPosition) {
        // Moves are never batched; flushing first keeps the events in their original order.
        dispatchPending();
        wrapped.onMoved(fromPosition, toPosition);
    }

    @Override
    public final void onInserted(int position, int count) {
        // Merges an insert landing inside or right after the pending one: pending 2 count 3, then
        // insert at 5 count 1, becomes insert at 2 count 4.
        if (mode == TYPE_ADD && position >= pendingPosition
                && position <= pendingPosition + pendingCount) {
            pendingCount += count;
            pendingPosition = Math.min(position, pendingPosition);
        } else {
            dispatchPending();
            pendingPosition = position;
            pendingCount = count;
            mode = TYPE_ADD;
        }
    }

    @Override
    @SuppressLint("UnknownNullness")
    public final void onChanged(int position, int count, Object payload) {
        // Merges only touching or overlapping ranges carrying the identical payload object:
        // pending 4 count 3, then change 6 count 4, gives position 4 count 6.
        if (mode == TYPE_CHANGE
                && !(position > pendingPosition + pendingCount || position + count < pendingPosition
                || pendingPayload != payload)) {
            // take potential overlap into account
            int previousEndIndex = pendingPosition + pendingCount;
            pendingPosition = Math.min(position, pendingPosition);
            pendingCount = Math.max(previousEndIndex, position + count) - pendingPosition;
        } else {
            dispatchPending();
            pendingPosition = position;
            pendingCount = count;
            pendingPayload = payload;
            mode = TYPE_CHANGE;
        }
    }

    public final void dispatchPending() {
        if (mode == TYPE_NONE) {
            return;
        }
        switch (mode) {
            case TYPE_ADD:
                wrapped.onInserted(pendingPosition, pendingCount);
                break;
            case TYPE_REMOVE:
                wrapped.onRemoved(pendingPosition, pendingCount);
                break;
            case TYPE_CHANGE:
                wrapped.onChanged(pendingPosition, pendingCount, pendingPayload);
                break;
            case TYPE_NONE:
            default:
                break;
        }
        pendingPayload = null;
        mode = TYPE_NONE;
    }
}
