/*
 * Shows one ImageView page per DisplayItem in a RecyclerView-backed pager. setItems swaps the
 * whole list and redraws every page, onCreateViewHolder inflates item_cover, and onBindViewHolder
 * shows the item's cover or, when it has none, the shared backdrop bitmap.
 */
package adapters;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.player2.PlayerSettings;
import com.fenleno.car.mp3carplayer.R;

import java.util.ArrayList;
import java.util.List;

import routes.DisplayItem;

/** One page per queue item in the player screen's cover pager: the item's cover, or the backdrop. */
public final class CoverPagerAdapter extends RecyclerView.Adapter<CoverPagerAdapter.Holder> {
    /**
     * Shown on every page whose item has a null cover; all such pages display this one Bitmap
     * object.
     */
    public final Bitmap backdrop;
    public final PlayerSettings settings;
    /**
     * Starts empty so getItemCount returns 0 before setItems. setItems stores the caller's list
     * reference itself, not a copy.
     */
    public List<DisplayItem> items = new ArrayList<>();

    public CoverPagerAdapter(Bitmap backdrop, PlayerSettings settings) {
        this.backdrop = backdrop;
        this.settings = settings;
    }

    public final void setItems(List<DisplayItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cover, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Bitmap cover = items.get(position).cover;
        holder.image.setImageBitmap(cover != null ? cover : backdrop);
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final ImageView image;

        public Holder(View view) {
            super(view);
            // The root of item_cover must itself be an ImageView, or this cast throws
            // ClassCastException.
            image = (ImageView) view;
        }
    }
}
