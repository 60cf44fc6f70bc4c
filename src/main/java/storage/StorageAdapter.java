/*
 * Shows ProfileItem rows in a RecyclerView and turns a tap into either onDismiss or onItemClick on
 * the listener. The caller fills items and then calls refresh. onBindViewHolder draws a row
 * through bindRow, which ProfileAdapter shares, and wires up its tap.
 */
package storage;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenleno.car.mp3carplayer.R;

import java.util.ArrayList;

import routes.ProfileItem;

/**
 * Rows of the profile popup. The profile in use is shown in bold; tapping it closes the popup,
 * tapping another one picks it.
 */
public final class StorageAdapter extends RecyclerView.Adapter<StorageAdapter.Holder> {
    /**
     * A raw list that must hold only ProfileItem, because binding and taps cast each element.
     */
    public final ArrayList items = new ArrayList();
    public final StorageClickListener listener;

    public StorageAdapter(StorageClickListener listener) {
        this.listener = listener;
    }

    /**
     * Redraws every row, as the adapter is not told which entries changed.
     */
    public final void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_storage, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        bindRow(holder, (ProfileItem) items.get(position));
        // The listener is set again on every bind, so a recycled view always acts for the row it
        // now shows.
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time rather than captured at bind time, so a row moved
            // or removed since then is not misread.
            int at = holder.getBindingAdapterPosition();
            // NO_POSITION comes while the row is being removed or a layout is pending; the tap is
            // then dropped.
            if (at == RecyclerView.NO_POSITION) return;
            if (((ProfileItem) items.get(at)).active) listener.onDismiss();
            else listener.onItemClick(at);
        });
    }

    /** A profile row, in the popup and on the profiles screen: its name, the one in use in bold. */
    public static void bindRow(Holder holder, ProfileItem item) {
        holder.title.setText(item.name);
        holder.title.setTypeface(null, item.active ? Typeface.BOLD : Typeface.NORMAL);
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView title;

        public Holder(View view) {
            super(view);
            // The title view is looked up once per holder and reused on every bind.
            title = view.findViewById(R.id.storage_title);
        }
    }
}
