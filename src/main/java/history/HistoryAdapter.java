/*
 * Binds rows from the Selection in current: its history list gives the rows and its position marks
 * the playing one. The display options and backdrop are fixed at construction, while current is a
 * public field replaced from outside; this class makes no notify call of its own when it changes.
 */
package history;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenleno.car.mp3carplayer.R;

import routes.DisplayItem;
import routes.Selection;

/**
 * The queue list of the playlist panel: one row per queue item with its title and artist, the
 * playing one marked. With showCovers a row shows the item's thumbnail (or the backdrop); with
 * showNumbers the title starts with the item's number.
 */
public final class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.Holder> {
    public final Bitmap backdrop;
    public final boolean showCovers;
    public final boolean showNumbers;
    public final Typeface typeface;
    public Selection current = new Selection();

    public HistoryAdapter(Bitmap backdrop, boolean showCovers, boolean showNumbers, Typeface typeface) {
        this.backdrop = backdrop;
        this.showCovers = showCovers;
        this.showNumbers = showNumbers;
        this.typeface = typeface;
    }

    @Override
    public int getItemCount() {
        // A null history counts as zero rows, so binding is only asked for while a list is
        // present.
        return current.history == null ? 0 : current.history.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_queue, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        DisplayItem item = current.history.get(position);
        // Numbers are 1-based: the row at position 0 reads "1. " followed by its title.
        holder.title.setText(showNumbers ? (position + 1) + ". " + item.title : item.title);
        holder.artist.setText(item.artist);
        boolean playing = position == current.position;
        // Both styles are set on every bind because holders are reused; otherwise a recycled row
        // that was playing would stay bold and activated.
        holder.title.setTypeface(typeface, playing ? Typeface.BOLD : Typeface.NORMAL);
        holder.itemView.setActivated(playing);
        // Visibility is set both ways for the same reason; the backdrop stands in for an item with
        // no thumbnail.
        holder.cover.setVisibility(showCovers ? View.VISIBLE : View.GONE);
        if (showCovers) {
            holder.cover.setImageBitmap(item.thumbnail != null ? item.thumbnail : backdrop);
        }
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final ImageView cover;
        public final TextView title;
        public final TextView artist;

        public Holder(View view) {
            super(view);
            // Views are looked up once per holder, not on every bind.
            cover = view.findViewById(R.id.queue_cover);
            title = view.findViewById(R.id.queue_title);
            artist = view.findViewById(R.id.queue_artist);
        }
    }
}
