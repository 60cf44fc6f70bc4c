/*
 * Posts and updates one download notification under a single id. showDownloading shows an ongoing
 * indeterminate bar, showDone replaces it under the same id with a dismissible done notice, and
 * cancel removes it. All three build through createNotification, so they share the channel and the
 * alert-once setting, and notificationId must be set before the first call and then left
 * unchanged.
 */
package download;

import android.app.NotificationManager;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import com.fenleno.car.mp3carplayer.R;

/**
 * The notification of one track download on the "download_channel" channel: ongoing progress
 * while the copy runs, then a done notice, or nothing when the download fails.
 */
public final class DownloadNotifier {
    public final Context context;
    public final NotificationManager manager;
    public int notificationId;

    public DownloadNotifier(Context context) {
        this.context = context;
        this.manager = context.getSystemService(NotificationManager.class);
    }

    /**
     * A null title falls back to the in-progress text, so the notification never shows an empty
     * heading.
     */
    public NotificationCompat.Builder createNotification(String title) {
        return new NotificationCompat.Builder(context, "download_channel")
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(title != null ? title : context.getString(R.string.download_in_progress))
                .setOnlyAlertOnce(true);
    }

    public void showDownloading(String trackName) {
        manager.notify(notificationId, createNotification(trackName)
                .setContentText(context.getString(R.string.download_in_progress))
                .setProgress(0, 0, true)
                .setOngoing(true)
                .build());
    }

    public void showDone(String trackName) {
        // The done icon set here overrides the download icon that createNotification put in place.
        manager.notify(notificationId, createNotification(trackName)
                .setSmallIcon(android.R.drawable.stat_sys_download_done)
                .setContentText(context.getString(R.string.download_done))
                .setAutoCancel(true)
                .build());
    }

    public void cancel() {
        manager.cancel(notificationId);
    }
}
