/*
 * Click handler on each grid row that maps the row view to its adapter position and marks that
 * image as selected in the activity's adapter.
 */
package app.picker;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenleno.car.mp3carplayer.media_picker.ImagePickerActivity;

/**
 * Selects the tapped image of the picker's grid.
 */
public final class GridClickListener implements View.OnClickListener {
    public final ImagePickerActivity activity;
    public final RecyclerView grid;

    public GridClickListener(ImagePickerActivity activity, RecyclerView grid) {
        this.activity = activity;
        this.grid = grid;
    }

    @Override
    public void onClick(View row) {
        // The position is looked up at click time rather than stored at bind time, so it stays
        // right after items move.
        int position = grid.getChildAdapterPosition(row);
        // NO_POSITION comes back when the row is being removed or the adapter has pending changes;
        // such taps are ignored.
        if (position != RecyclerView.NO_POSITION) {
            activity.imageAdapter.setSelected(position);
        }
    }
}
