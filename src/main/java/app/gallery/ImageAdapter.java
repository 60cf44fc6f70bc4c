/*
 * Shows gallery images in a RecyclerView with at most one highlighted row. submit() diffs the new
 * list against the current one using the supplied item callback, keeps a copy, and dispatches only
 * the changes. setSelected() refreshes just the old and the new row. Binding reads state.items and
 * selectedIndex, so both are updated before any notification goes out.
 */
package app.gallery;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.media.GalleryItem;

import com.fenleno.car.mp3carplayer.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The picker's image grid. selectedIndex is the highlighted row, or NO_POSITION; clickListener is set
 * on every row.
 */
public final class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageHolder> {
    public final DiffUtil.ItemCallback<GalleryItem> diff;
    public final State state = new State();
    public int selectedIndex = RecyclerView.NO_POSITION;
    public View.OnClickListener clickListener;

    public ImageAdapter(DiffUtil.ItemCallback<GalleryItem> diff) {
        this.diff = diff;
    }

    /** Replaces the images; a selection past the new end is cleared. */
    public void submit(final List<GalleryItem> items) {
        // The old list is captured before it is replaced, because the diff callbacks read it while
        // calculateDiff runs.
        final List<GalleryItem> old = state.items;
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return old.size();
            }

            @Override
            public int getNewListSize() {
                return items.size();
            }

            @Override
            public boolean areItemsTheSame(int oldPosition, int newPosition) {
                return diff.areItemsTheSame(old.get(oldPosition), items.get(newPosition));
            }

            @Override
            public boolean areContentsTheSame(int oldPosition, int newPosition) {
                return diff.areContentsTheSame(old.get(oldPosition), items.get(newPosition));
            }
        });
        // The copy keeps later edits to the caller's list from changing what is shown. It is set
        // before dispatching because the adapter rebinds from state.items.
        state.items = new ArrayList<>(items);
        // Example: with 5 images and row 4 selected, submitting 3 images clears the selection,
        // since 4 >= 3.
        if (selectedIndex >= items.size()) {
            selectedIndex = RecyclerView.NO_POSITION;
        }
        result.dispatchUpdatesTo(this);
    }

    public void setSelected(int index) {
        int previous = selectedIndex;
        selectedIndex = index;
        // Both the old and the new row are refreshed so the highlight moves. NO_POSITION on either
        // side is skipped.
        if (previous != RecyclerView.NO_POSITION) {
            notifyItemChanged(previous);
        }
        if (index != RecyclerView.NO_POSITION) {
            notifyItemChanged(index);
        }
    }

    @Override
    public int getItemCount() {
        return state.items.size();
    }

    @Override
    public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gallery_image, parent, false);
        // The listener is read when each holder is created, so setting clickListener later does
        // not reach rows already made.
        view.setOnClickListener(clickListener);
        return new ImageHolder(view);
    }

    @Override
    public void onBindViewHolder(ImageHolder holder, int position) {
        ImageView image = (ImageView) holder.itemView;
        image.setImageURI(state.items.get(position).uri);
        // This is set on every bind, so a recycled view never keeps the activated state of its
        // previous row.
        image.setActivated(position == selectedIndex);
    }

    public static final class State {
        public List<GalleryItem> items = new ArrayList<>();
    }

    public static final class ImageHolder extends RecyclerView.ViewHolder {
        public ImageHolder(View itemView) {
            super(itemView);
        }
    }
}
