/*
 * WorkManager worker that saves the single track named by the "uri" input into the public
 * Downloads directory. The target folder is named after the source, looked up from the key in the
 * URI's last path segment, with nested folders taken from the importer's path names. The
 * constructor ties a notifier to a time-based id and registers the channel. doWork reads metadata,
 * shows progress, imports the track and reports done or failure, posting the matching runnable to
 * the main thread. getForegroundInfo supplies a notification under the same id.
 */
package com.fenleno.car.mp3player.murglar.worker;

import kotlin.text.StringsKt;

import app.library.DocumentImporter;

import androidx.work.ForegroundInfo;

import download.DownloadNotifier;
import download.DoneRunnable;
import download.FailedRunnable;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.fenleno.car.mp3carplayer.R;

import java.io.File;
import java.util.ArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import kotlin.collections.CollectionsKt;

import app.model.TrackMetadata;

public final class DownloadWorker extends Worker {
    public static final class LogTag {}

    public static final Logger logger = LoggerFactory.getLogger(LogTag.class);

    public final Context context;
    public final DownloadNotifier notifier;
    public final int notificationId;

    public DownloadWorker(@NonNull Context appContext, @NonNull WorkerParameters params) {
        super(appContext, params);

        this.context = appContext;
        this.notifier = new DownloadNotifier(appContext);
        // The int cast keeps only the low 32 bits of the millisecond clock, giving each worker its
        // own id, which the notifier shares.
        this.notificationId = (int) System.currentTimeMillis();
        notifier.notificationId = notificationId;

        NotificationChannel channel = new NotificationChannel(
                "download_channel", "Download", NotificationManager.IMPORTANCE_DEFAULT
        );

        NotificationManager manager = appContext.getSystemService(NotificationManager.class);
        // Re-creating an existing channel id updates it rather than adding a duplicate, so each
        // worker leaves a single channel.
        manager.createNotificationChannel(channel);
    }

    @Override
    public final Result doWork() {
        File targetDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);

        Object rawUri = getInputData().getKeyValueMap().get("uri");
        // A missing or non-string "uri" entry leaves null here; any exception this causes is
        // handled by the catch below.
        String uriString = rawUri instanceof String ? (String) rawUri : null;

        DocumentImporter importer = new DocumentImporter(context.getContentResolver());
        try {
            Uri parsedUri = Uri.parse(uriString);
            TrackMetadata metadata = new TrackMetadata();
            ArrayList<String> paths = importer.getPathNames(parsedUri);

            // This is evaluated inside the try, so a URI without path segments or any lookup error
            // ends in the catch.
            String name = getSourceName(parsedUri);
            ListenableWorker.Result result;

            // fillMetadata runs first. A false result, or an unknown source key, cancels the
            // notification and posts the failure runnable on the main looper.
            if (!importer.fillMetadata(metadata, parsedUri) || name == null) {
                notifier.cancel();

                result = new Result.Failure();

                Handler handler = new Handler(Looper.getMainLooper());

                handler.post(new FailedRunnable(0, this));
            } else {
                // Without an artist the name is the title alone, e.g. "Artist - Title" versus
                // "Title".
                String trackName = (metadata.artist != null)
                        ? metadata.artist + " - " + metadata.title
                        : metadata.title;

                importer.loadCoverArt(metadata, 600, parsedUri);
                notifier.showDownloading(trackName);

                // Drops the final path name so only the preceding ones become folders. An empty
                // list throws here and ends in the catch.
                paths.remove(paths.size() - 1);

                File sourceDir = new File(targetDir, name);
                String separator = File.separator;
                // Joins with no prefix, postfix or limit, so [Artist, Album] becomes Artist/Album
                // under Downloads/<source name>.
                String relativePath = CollectionsKt.joinToString(paths, separator, "", "", -1, "", null);
                File finalDir = new File(sourceDir, relativePath);

                finalDir.mkdirs();
                importer.importTrack(parsedUri, finalDir, metadata);

                notifier.showDone(trackName);

                result = new Result.Success();

                Handler handler = new Handler(Looper.getMainLooper());

                // Success also posts the done runnable on the main looper, after the notification
                // shows completion.
                handler.post(new DoneRunnable(0, this));
            }

            return result;
        } catch (Exception e) {
            logger.info("Failed to download", e);
            notifier.cancel();
            return new Result.Failure();
        }
    }

    @NonNull
    @Override
    public final ForegroundInfo getForegroundInfo() {
        // Uses the id the notifier was given in the constructor.
        Notification notification = notifier.createNotification(null).build();

        // The third argument is a service type flag; data sync is passed only from API 29, otherwise 0.
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                ? new ForegroundInfo(notificationId, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
                : new ForegroundInfo(notificationId, notification, 0);
    }

    public final String getSourceName(Uri uri) {
        // last throws when the path has no segments. The key is the text after the final slash,
        // e.g. "x/vk" gives "vk", and a segment without a slash is used whole.
        String lastSegment = CollectionsKt.last(uri.getPathSegments());

        String sourceKey = StringsKt.substringAfterLast(lastSegment, "/", lastSegment);

        // Unknown keys return null, which makes doWork fail.
        switch (sourceKey) {
            case "sc":
                return context.getString(R.string.track_source_sc);
            case "sz":
                return context.getString(R.string.track_source_sz);
            case "vk":
                return context.getString(R.string.track_source_vk);
            case "dzr":
                return context.getString(R.string.track_source_dzr);
            case "ynd":
                return context.getString(R.string.track_source_ynd);
        }

        return null;
    }
}
