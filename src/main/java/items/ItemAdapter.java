/*
 * Shows a list of DiskTab names and passes taps to an ItemListener by adapter position. setItems
 * swaps the whole list and the selected index together and rebinds every row. The listener is a
 * public field that may be unset, and then taps do nothing.
 */
package items;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenleno.car.mp3carplayer.R;

import java.util.ArrayList;
import java.util.List;

import routes.DiskTab;

/**
 * The strip of a browser page: one tab per disk, saved folder or document tree. The selected tab
 * is marked; a tap opens a tab, a long press removes it.
 */
public final class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.Holder> {
    public ItemListener listener;
    public List<DiskTab> items = new ArrayList<>();
    /**
     * -1 means no tab is marked.
     */
    public int selected = -1;

    public final void setItems(List<DiskTab> items, int selected) {
        this.items = items != null ? items : new ArrayList<>();
        this.selected = selected;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_strip, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.name.setText(items.get(position).name);
        // Set on every bind, so a recycled holder drops an old mark.
        holder.itemView.setSelected(position == selected);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time because the one given to onBindViewHolder can be
            // stale; NO_POSITION during a pending update ignores the tap.
            int at = holder.getBindingAdapterPosition();
            if (listener != null && at != RecyclerView.NO_POSITION) listener.onOpen(at);
        });
        holder.itemView.setOnLongClickListener(v -> {
            int at = holder.getBindingAdapterPosition();
            if (listener != null && at != RecyclerView.NO_POSITION) listener.onRemove(at);
            // Returning true consumes the long press, so no click follows it.
            return true;
        });
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView name;

        public Holder(View view) {
            super(view);
            name = view.findViewById(R.id.strip_name);
        }
    }
}
