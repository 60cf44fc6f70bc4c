/*
 * One listener instance is shared by all MediaScannerConnection scans started together. Each
 * completion decrements the shared counter, and the completion that reaches zero reloads the
 * picker on the UI thread.
 */
package app.picker;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.fenleno.car.mp3carplayer.media_picker.ImagePickerActivity;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Counts down the storage roots being scanned and reloads the images after the last one.
 */
public final class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    public final ImagePickerActivity activity;
    /**
     * Must start at the number of paths given to the scanner, e.g. 2 for two roots; with a higher
     * start the reload never comes, and with a lower one it comes too early.
     */
    public final AtomicInteger remaining;

    public ScanCompletedListener(ImagePickerActivity activity, AtomicInteger remaining) {
        this.activity = activity;
        this.remaining = remaining;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        if (remaining.decrementAndGet() == 0) {
            // The scanner calls back on its own thread, so the reload is posted to the UI thread;
            // only the exact hit on zero reloads, so any later callbacks do not repeat it.
            activity.runOnUiThread(activity::reloadImages);
        }
    }
}
