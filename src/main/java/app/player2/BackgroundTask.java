/*
 * Dispatches on kind. For 0 it reconciles the track cache rows with the file system; otherwise it
 * applies a ThreadConfig's priority and optional StrictMode policy to the current thread, then
 * runs the wrapped Runnable. The meaning of target and args depends on kind: target is the
 * RecentDiskStore or the ThreadConfig, and args is the cutoff Date or the Runnable.
 */
package app.player2;

import android.os.StrictMode;

import com.fenleno.car.mp3carplayer.database.PlayerDatabase;

import app.dao.CacheEntry;

import threads.ThreadConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.ListIterator;

/**
 * Runs either the cleanup of a {@link RecentDiskStore} (kind 0) or a runnable with the priority
 * and thread policy of a {@link ThreadConfig}.
 */
public final class BackgroundTask implements Runnable {

    public final int kind;
    public final Object target;
    public final Object args;

    public BackgroundTask(Object target, int kind, Object args) {
        this.kind = kind;
        this.target = target;
        this.args = args;
    }

    @Override
    public final void run() {
        // Kind 0 runs the cleanup; any other kind takes the ThreadConfig path.
        switch (kind) {
            case 0: {
                PlayerDatabase database = ((RecentDiskStore) target).database;
                ArrayList<CacheEntry> entries = database.getTrackDao().loadAll();

                ListIterator<CacheEntry> iterator = entries.listIterator();

                while (iterator.hasNext()) {
                    CacheEntry entry = iterator.next();
                    // An entry whose title path is missing leaves the in-memory list. Its row is
                    // deleted only if it is dated before the args cutoff, so a recent missing
                    // entry keeps its row.
                    if (!new File(entry.title).exists()) {
                        iterator.remove();

                        if (entry.date.before((Date) args)) {
                            database.getTrackDao().delete(entry);
                        }
                    }
                }

                // Every entry whose file still exists is re-dated to now.
                for (CacheEntry entry : entries) {
                    database.getTrackDao().updateDate(entry.rowId, new Date());
                }
                return;
            }
            default: {
                ThreadConfig config = (ThreadConfig) target;
                // Nothing resets the priority or the policy, so both stay on this thread after the
                // Runnable returns.
                android.os.Process.setThreadPriority(config.priority);
                StrictMode.ThreadPolicy policy = config.threadPolicy;
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy);
                }
                ((Runnable) args).run();
                return;
            }
        }
    }
}
