package app.player2;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.ListIterator;

import app.dao.HistoryEntry;

public final class RefreshTask implements Runnable {

    public final TrackHistory history;
    public final Date dateHoraCriacao;

    public RefreshTask(TrackHistory repository, Date dateHoraCriacao) {
        this.history = repository;
        this.dateHoraCriacao = dateHoraCriacao;
    }

    @Override
    public final void run() {
        ArrayList<HistoryEntry> disks = history.database.getSettingsDao().loadAll();

        ListIterator<HistoryEntry> iterator = disks.listIterator();

        while (iterator.hasNext()) {
            HistoryEntry entry = iterator.next();
            File file = new File(entry.category);
            // Missing files leave the list; their rows are deleted only when older than
            // dateHoraCriacao.
            if (!file.exists()) {
                iterator.remove();

                if (entry.date.before(dateHoraCriacao)) {
                    history.database.getSettingsDao().delete(entry);
                }

            }
        }

        // Every entry whose file exists gets today's date, keeping it past later cutoffs.
        for (HistoryEntry entry : disks) {
            history.database.getSettingsDao().updateDate(entry.id, new Date());
        }
    }

}
