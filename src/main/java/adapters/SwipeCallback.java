/*
 * Lets queue rows be swiped left or right but never dragged, and turns a swipe into removal of
 * that index from the player's media items. When there is no player, or the row's position is no
 * longer valid for the queue, the row is rebound instead of removed.
 */
package adapters;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.player.ui.PlaylistPanelFragment;
import com.google.android.exoplayer2.Player;

/** A queue row swiped aside on the playlist panel leaves the player's queue. */
public final class SwipeCallback extends ItemTouchHelper.SimpleCallback {
    public final PlaylistPanelFragment fragment;

    public SwipeCallback(PlaylistPanelFragment fragment) {
        // A drag-flag value of 0 disables moving, so onMove is never used and only horizontal
        // swipes act.
        super(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        this.fragment = fragment;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        Player player = fragment.viewModel.serviceController.getPlayer();
        int position = viewHolder.getBindingAdapterPosition();
        if (player != null && position != RecyclerView.NO_POSITION && position < player.getMediaItemCount()) {
            player.removeMediaItem(position);
        } else {
            fragment.playlistView.getAdapter().notifyItemChanged(position);
        }
    }
}
