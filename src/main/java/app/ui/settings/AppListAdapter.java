/*
 * Shows app entries in a RecyclerView, headed by one extra row meaning no app, with a radio button
 * checked only on the row at selectedPosition. Adapter positions are one ahead of items, so
 * position p shows items.get(p - 1). Each view holder installs an ItemClickListener that moves
 * selectedPosition and passes the pick on through listener. AppPickerDialogFragment also sets
 * selectedPosition directly when it opens.
 */
package app.ui.settings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.support.ItemRegistry;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class AppListAdapter extends RecyclerView.Adapter {
    public static final Logger LOG;
    public final List<ItemRegistry.AppEntry> items;
    /**
     * Adapter position of the checked row, counting the header, so 0 is the no-app row. Whoever
     * changes it must call notifyItemChanged on both the old and the new position so both radio
     * buttons redraw.
     */
    public int selectedPosition = 0;
    /**
     * Declared as SelectionListener, but ItemClickListener casts it back to AppPickerCallback to
     * reach the dialog fragment.
     */
    public final AppListAdapter.SelectionListener listener;

    public AppListAdapter(ArrayList<ItemRegistry.AppEntry> items, AppPickerCallback listener) {
        this.items = items;
        this.listener = listener;
    }


    // Position 0 is the entry without an app; the apps follow from position 1.
    @Override
    public final int getItemCount() {
        return this.items.size() + 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AppViewHolder viewHolder = (AppViewHolder) holder;
        // Both branches set the check state from position on every bind, so a recycled holder
        // never keeps another row's state.
        if (position > 0) {
            ItemRegistry.AppEntry item = this.items.get(position - 1);
            boolean isSelected = position == this.selectedPosition;
            viewHolder.titleView.setText(item.label);
            viewHolder.iconView.setImageDrawable(item.icon);
            viewHolder.checkView.setChecked(isSelected);
        } else {
            boolean isSelected = position == this.selectedPosition;
            viewHolder.titleView.setText(2132017182);
            // The header row clears the icon so that a holder reused from an app row does not keep
            // that app's icon.
            viewHolder.iconView.setImageDrawable(null);
            viewHolder.checkView.setChecked(isSelected);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(2131558488, parent, false);
        return new AppViewHolder(view);
    }

    static {
        LOG = LoggerFactory.getLogger(AppListAdapter.class);
    }

    public interface SelectionListener {
    }

    /**
     * A non-static inner class so that it can capture the enclosing adapter, which
     * ItemClickListener needs for positions, items and the listener.
     */
    public final class AppViewHolder extends RecyclerView.ViewHolder {
        public final AppListAdapter adapter;
        public final TextView titleView;
        public final ImageView iconView;
        public final RadioButton checkView;

        public AppViewHolder(View itemView) {
            super(itemView);
            this.adapter = AppListAdapter.this;
            this.titleView = itemView.findViewById(2131361889);
            this.iconView = itemView.findViewById(2131361888);
            this.checkView = itemView.findViewById(2131361890);
            itemView.setOnClickListener(new ItemClickListener(this));
        }
    }
}
