/*
 * Runnable that shows a short toast with the download-done text, using the worker's context; it
 * must run on a thread with a looper, such as the main thread.
 */
package download;

import android.widget.Toast;

import com.fenleno.car.mp3carplayer.R;
import com.fenleno.car.mp3player.murglar.worker.DownloadWorker;

/**
 * Posted to the main looper when a download finishes: tells the user in a toast. kind 0 is
 * the download worker's notice.
 */
public final class DoneRunnable implements Runnable {
    public final int kind;
    public final DownloadWorker worker;

    public DoneRunnable(int kind, DownloadWorker worker) {
        this.kind = kind;
        this.worker = worker;
    }

    @Override
    public void run() {
        Toast.makeText(worker.context, R.string.download_done, Toast.LENGTH_SHORT).show();
    }
}
