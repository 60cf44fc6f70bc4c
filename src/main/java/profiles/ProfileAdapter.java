/*
 * Shows ProfileItem rows with the same row layout, holder and binding as StorageAdapter, but sets
 * no tap listener, so the rows are for display only. The caller fills items and then calls
 * refresh; callback is only held.
 */
package profiles;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenleno.car.mp3carplayer.R;

import java.util.ArrayList;

import routes.ProfileItem;
import storage.StorageAdapter;

/** The rows of the profiles screen: the profile popup's rows, without its taps. */
public final class ProfileAdapter extends RecyclerView.Adapter<StorageAdapter.Holder> {
    /**
     * A raw list that must hold only ProfileItem, because binding casts each element.
     */
    public final ArrayList items = new ArrayList();
    public final ProfileCallback callback;

    public ProfileAdapter(ProfileCallback callback) {
        this.callback = callback;
    }

    /**
     * Redraws every row after items has changed, since the adapter is not told which entries
     * moved.
     */
    public final void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public StorageAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StorageAdapter.Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_storage, parent, false));
    }

    @Override
    public void onBindViewHolder(StorageAdapter.Holder holder, int position) {
        StorageAdapter.bindRow(holder, (ProfileItem) items.get(position));
    }
}
