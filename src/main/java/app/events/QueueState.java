/*
 * Stores the list reference as given, without copying it, so a later change to that list shows
 * through this state.
 */
package app.events;

import queue.QueueEntry;

import java.util.List;

/**
 * The player's queue as MainViewModel shows it: the entries and the index of the playing one.
 */
public final class QueueState {
    public final int index;
    public final List<QueueEntry> items;

    public QueueState(int index, List<QueueEntry> items) {
        this.index = index;
        this.items = items;
    }
}
