package profiles;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenleno.car.mp3carplayer.R;

import java.util.ArrayList;

import routes.SongItem;

/** The rows of the profiles screen: each profile's name, the one in use in bold. */
public final class ProfileAdapter extends RecyclerView.Adapter<ProfileAdapter.Holder> {
    public final ArrayList items = new ArrayList();
    public final ProfileCallback callback;

    public ProfileAdapter(ProfileCallback callback) {
        this.callback = callback;
    }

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
        SongItem item = (SongItem) items.get(position);
        holder.title.setText(item.name);
        holder.title.setTypeface(null, item.active ? Typeface.BOLD : Typeface.NORMAL);
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView title;

        public Holder(View view) {
            super(view);
            title = view.findViewById(R.id.storage_title);
        }
    }
}
