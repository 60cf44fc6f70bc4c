/*
 * Walks every history row across all profiles, since loadAll takes no profile, and reconciles it
 * with the file system. Each row whose category file still exists gets its date set to the time of
 * this run, so a row's date marks the last run that found its file.
 */
package app.player2;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.ListIterator;

import app.dao.HistoryEntry;

public final class RefreshTask implements Runnable {

    public final TrackHistory history;
    public final Date cutoff;

    public RefreshTask(TrackHistory history, Date cutoff) {
        this.history = history;
        this.cutoff = cutoff;
    }

    @Override
    public final void run() {
        ArrayList<HistoryEntry> entries = history.database.getSettingsDao().loadAll();

        ListIterator<HistoryEntry> iterator = entries.listIterator();

        while (iterator.hasNext()) {
            HistoryEntry entry = iterator.next();
            File file = new File(entry.category);
            // Missing files leave the list; their rows are deleted only when older than
            // cutoff.
            if (!file.exists()) {
                // Removing the entry here keeps it out of the re-dating loop below.
                iterator.remove();

                if (entry.date.before(cutoff)) {
                    history.database.getSettingsDao().delete(entry);
                }

            }
        }

        for (HistoryEntry entry : entries) {
            history.database.getSettingsDao().updateDate(entry.id, new Date());
        }
    }

}
