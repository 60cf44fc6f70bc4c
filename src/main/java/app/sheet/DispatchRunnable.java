/*
 * Runs one of two jobs chosen by kind, with payload cast to that job's type. Kind 0 continues a
 * side-sheet drag settle. Every other kind refreshes a liked-tracks view model from recent history
 * and posts a new playlist. A payload of the wrong type for its kind throws ClassCastException at
 * the cast.
 */
package app.sheet;

import app.dao.HistoryEntry;
import mapping.ItemMapper;
import app.player2.RefreshTask;
import app.player2.TrackHistory;
import app.playback4.LikedTracksViewModel;

import routes.BrowserItem;
import routes.Leg;

import androidx.customview.widget.ViewDragHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object payload;

    public DispatchRunnable(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                SideSheetBehavior.c_2 callback = (SideSheetBehavior.c_2) payload;
                // Clears the callback's b flag before settling is checked, so it is reset
                // whichever branch follows.
                callback.b = false;
                ViewDragHelper dragHelper = callback.this$0.i;
                // If dragHelper.continueSettling(true) is true, the callback runs again with its stored state.
                // Otherwise a sheet still settling is set to that state directly.
                if (dragHelper != null && dragHelper.continueSettling(true)) {
                    callback.a(callback.a);
                } else if (callback.this$0.h == SideSheetBehavior.STATE_SETTLING) {
                    callback.this$0.s(callback.a);
                }
                break;
            default:
                // Any kind other than 0 lands here.
                LikedTracksViewModel viewModel = (LikedTracksViewModel) payload;
                // 30 days before now
                Date date = new Date(new Date().getTime() - 2592000000L);
                TrackHistory history = viewModel.trackHistory;
                // The refresh task gets the 30-day cutoff and is handed to runInTransaction before
                // getTracks reads the history.
                history.database.runInTransaction(new RefreshTask(history, date));
                List<HistoryEntry> tracks = history.getTracks();
                ArrayList mappedTracks = ItemMapper.fromHistory(tracks);
                String currentFile = viewModel.playbackState.loadState().currentFile;
                // Stays -1 when no file is loaded or no mapped track's path matches; the first
                // matching track wins.
                int defaultIndex = -1;
                if (currentFile != null) {
                    for (int i = 0; i < mappedTracks.size(); i++) {
                        if (((BrowserItem) mappedTracks.get(i)).path.equals(currentFile)) {
                            defaultIndex = i;
                            break;
                        }
                    }
                }
                // The second argument clamps -1 to 0: no match gives Leg(-1, 0, tracks), and a
                // match at 3 gives Leg(3, 3, tracks).
                Leg playlist = new Leg(defaultIndex, Math.max(defaultIndex, 0), mappedTracks);
                viewModel.currentPlaylist = playlist;
                playlist.enabled = true;
                // postValue may be called off the main thread; LiveData delivers the playlist to
                // observers on the main thread.
                viewModel.playlistLiveData.postValue(playlist);
                break;
        }
    }
}
