/*
 * Handles the tree URI from the document picker: takes a persistable read grant on the UI thread,
 * then on the view model's executor stores the tree in the database and rebuilds the tree list.
 */
package callbacks;

import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import app.entity.MurglarUri;
import app.playback4.TreeRouteTask;
import app.playback4.DocumentTreeViewModel;
import com.fenleno.car.mp3carplayer.ui.fragments.browser.MediaBrowserExternalFragment;

/**
 * The tree the user picked on the documents page: keeps read access to it across restarts, adds it
 * to the saved trees and lists the trees again. A cancelled pick gives null and does nothing.
 */
public final class ResultCallback implements ActivityResultCallback<Uri> {
    public final MediaBrowserExternalFragment fragment;
    public final DocumentTreeViewModel viewModel;

    public ResultCallback(MediaBrowserExternalFragment fragment, DocumentTreeViewModel viewModel) {
        this.fragment = fragment;
        this.viewModel = viewModel;
    }

    @Override
    public void onActivityResult(Uri uri) {
        if (uri == null) return;
        // Without a persisted grant, access to the tree ends with the process.
        fragment.requireContext().getContentResolver()
                .takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Any earlier load is cancelled first; the new Future goes into loadTask so a later cancel
        // can stop this one.
        viewModel.cancelLoadTask();
        viewModel.loadTask = viewModel.executor.submit(() -> {
            // The insert runs before TreeRouteTask on the same task, so the rebuilt list already
            // contains the new tree; the stored name is the URI's last path segment.
            viewModel.databaseHolder.database.getUriDao().insert(new MurglarUri(uri.toString(), uri.getLastPathSegment()));
            new TreeRouteTask(1, viewModel).run();
        });
    }
}
