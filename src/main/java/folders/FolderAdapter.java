/*
 * RecyclerView adapter for the breadcrumb row. setItems replaces the whole list and redraws every
 * row, and each bound row reports its position to the click listener when tapped.
 */
package folders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenleno.car.mp3carplayer.R;

import java.util.ArrayList;
import java.util.List;
import java.util.function.IntConsumer;

import routes.FolderRef;

/** The breadcrumb of a browser page: the folders down to the one shown; a tap opens that folder. */
public final class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.Holder> {
    public IntConsumer clickListener;
    public List<FolderRef> items = new ArrayList<>();

    public final void setItems(List<FolderRef> items) {
        // A null list counts as empty, so getItemCount and binding never see null.
        this.items = items != null ? items : new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_folder, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.name.setText(items.get(position).name);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time rather than captured at bind time, so it stays
            // correct after changes; NO_POSITION during a pending update is dropped, as is any tap
            // before a listener is set.
            int at = holder.getBindingAdapterPosition();
            if (clickListener != null && at != RecyclerView.NO_POSITION) clickListener.accept(at);
        });
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView name;

        public Holder(View view) {
            super(view);
            name = view.findViewById(R.id.folder_name);
        }
    }
}
