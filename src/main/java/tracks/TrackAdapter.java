/*
 * Binds BrowserItem rows into item_track views and turns each gesture into one TrackActionListener
 * call, keyed by the row's position at click time. The owning page sets the public fields.
 * setItems rebinds every row, while setStart rebinds only the old and new start rows so the bold
 * moves. Gestures go through act(), which reads the position when the click happens, so the call
 * still reaches the right row after rows are inserted or removed.
 */
package tracks;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenleno.car.mp3carplayer.R;

import java.util.ArrayList;
import java.util.List;

import routes.BrowserItem;

/**
 * The file list of a browser page. A tap plays a file or opens a folder, a long press does the
 * same with the alternate flag. The mark button likes a file or saves a folder; the move button
 * shows when moving is enabled, the download button when the page offers downloads. The row at
 * start (the playing one) and rows holding the playing file are shown in bold.
 */
public final class TrackAdapter extends RecyclerView.Adapter<TrackAdapter.Holder> {
    public TrackActionListener listener;
    public boolean moveEnabled;
    public boolean downloadEnabled;
    public List<BrowserItem> items = new ArrayList<>();
    /**
     * -1 means no start row; a value outside the list is stored but never redrawn.
     */
    public int start = -1;

    /**
     * A null list becomes an empty one, so getItemCount and binds never see null; the given list
     * itself is kept, so later changes to it show only after another setItems.
     */
    public final void setItems(List items) {
        this.items = items != null ? items : new ArrayList<>();
        notifyDataSetChanged();
    }

    public final void setStart(int start) {
        int old = this.start;
        this.start = start;
        // Both rows are redrawn so the bold moves. For example, going from start 2 to 5 on a
        // 10-row list rebinds rows 2 and 5; an out-of-range old or new value is simply skipped.
        if (old >= 0 && old < items.size()) notifyItemChanged(old);
        if (start >= 0 && start < items.size()) notifyItemChanged(start);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_track, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        BrowserItem item = items.get(position);
        holder.name.setText(item.name);
        holder.name.setTypeface(null, position == start || item.containsCurrent ? Typeface.BOLD : Typeface.NORMAL);
        // Only folders get the leading icon; 0 clears any icon a recycled holder still shows from
        // a folder row.
        holder.name.setCompoundDrawablesRelativeWithIntrinsicBounds(item.folder ? R.drawable.ic_folder : 0, 0, 0, 0);
        // The mark button has four looks: folder saved or not, file marked or not.
        holder.mark.setImageResource(item.folder
                ? (item.marked ? R.drawable.ic_folder_saved : R.drawable.ic_folder)
                : (item.marked ? R.drawable.ic_favorite : R.drawable.ic_favorite_border));
        holder.move.setVisibility(moveEnabled && !item.folder ? View.VISIBLE : View.GONE);
        holder.download.setVisibility(downloadEnabled && !item.folder ? View.VISIBLE : View.GONE);
        // Listeners are set on every bind because holders are reused. The lambdas capture the
        // holder, not the position, so the position is read at click time.
        holder.itemView.setOnClickListener(v -> act(holder, 0));
        holder.itemView.setOnLongClickListener(v -> {
            act(holder, 1);
            // Returning true consumes the long press, so the plain click listener does not also
            // fire.
            return true;
        });
        holder.mark.setOnClickListener(v -> act(holder, 2));
        holder.move.setOnClickListener(v -> act(holder, 3));
        holder.download.setOnClickListener(v -> act(holder, 4));
    }

    private void act(Holder holder, int action) {
        // RecyclerView reports NO_POSITION for a holder whose row is being removed or whose data
        // was just reset; such taps are dropped, as are taps when no listener is set.
        int at = holder.getBindingAdapterPosition();
        if (listener == null || at == RecyclerView.NO_POSITION) return;
        switch (action) {
            case 0:
                listener.onTrackClick(at);
                break;
            case 1:
                listener.onTrackAltClick(at);
                break;
            case 2:
                // The mark button goes to a different callback by row kind: a folder row goes to
                // onFolderToggle, and a file row to onTrackRemove.
                if (items.get(at).folder) listener.onFolderToggle(at);
                else listener.onTrackRemove(at);
                break;
            case 3:
                listener.onMove(at);
                break;
            // Action 4, the download button, lands here; so would any other unknown action number.
            default:
                listener.onDownload(at);
        }
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final ImageButton mark;
        public final ImageButton move;
        public final ImageButton download;

        public Holder(View view) {
            super(view);
            name = view.findViewById(R.id.track_name);
            mark = view.findViewById(R.id.track_mark);
            move = view.findViewById(R.id.track_move);
            download = view.findViewById(R.id.track_download);
        }
    }
}
