/*
 * Sets the mode button's icon and tint each time the observed selection changes, choosing one of
 * three looks.
 */
package app.player.ui;

import android.widget.ImageButton;

import androidx.lifecycle.Observer;

import com.google.android.material.color.MaterialColors;
import com.fenleno.car.mp3carplayer.R;
import routes.DisplayItem;
import routes.Selection;

public final class ModeButtonObserver implements Observer {
    public final PlayerControlsFragment fragment;
    public final ImageButton button;

    public ModeButtonObserver(PlayerControlsFragment playerControlsFragment, ImageButton imageButton) {
        this.fragment = playerControlsFragment;
        this.button = imageButton;
    }

    @Override
    public final void onChanged(Object obj) {
        Selection selection = (Selection) obj;
        // Mode 4 is checked first, so its icon and colour are shown whatever the selection holds.
        if (fragment.playbackState.loadState().mode == 4) {
            button.setImageResource(2131231005);
            button.setColorFilter(fragment.getResources().getColor(2131100460, fragment.requireContext().getTheme()));
            return;
        }
        DisplayItem playListItem = selection.current;
        // A current item marked known gets the theme's colorAccent, resolved through
        // MaterialColors from the fragment's view, which exists while the view lifecycle owner
        // delivers updates.
        if (playListItem != null && playListItem.known) {
            button.setImageResource(2131231012);
            button.setColorFilter(MaterialColors.getColor(fragment.requireView(), R.attr.colorAccent));
            return;
        }
        // A null current item, or one not marked known, falls through to this default look.
        button.setImageResource(2131231011);
        button.setColorFilter(fragment.getResources().getColor(2131099760, fragment.requireContext().getTheme()));
    }
}
