/*
 * Reconfigures the controls bar's mode button on each selection change. It chooses the icon, tint
 * and click action from the playback mode, the fragment's selectedPackage, and whether the current
 * item is known.
 */
package app.player.ui;

import com.google.android.material.color.MaterialColors;
import com.fenleno.car.mp3carplayer.R;

import android.widget.ImageButton;

import androidx.lifecycle.Observer;

import strings.StringDecoder;
import app.crypto.StringTable;
import routes.Selection;
import routes.DisplayItem;

public final class ControlsBarModeObserver implements Observer<Selection> {
    public final ControlsBarFragment player;
    public final ImageButton modeButton;

    public ControlsBarModeObserver(ControlsBarFragment player, ImageButton modeButton) {
        this.player = player;
        this.modeButton = modeButton;
    }

    @Override
    public final void onChanged(Selection v) {
        // Mode 4 is checked before the package: the button gets its own icon and tint and a
        // ControlClickListener of kind 0.
        if (player.playbackState.loadState().mode == 4) {
            modeButton.setImageResource(2131231005);
            modeButton.setColorFilter(player.getResources().getColor(2131100460, player.requireContext().getTheme()));
            modeButton.setOnClickListener(new ControlClickListener(0, player));
        } else {
            if (player.selectedPackage.equals(StringDecoder.decode(-87037512198830L, StringTable.entries))) {
                DisplayItem current = v.current;
                // A null current item is handled like an unknown one, so it gets the second icon
                // and a fixed color.
                if (current != null && current.known) {
                    modeButton.setImageResource(2131231012);
                    modeButton.setColorFilter(MaterialColors.getColor(player.requireView(), R.attr.colorAccent));
                } else {
                    modeButton.setImageResource(2131231011);
                    modeButton.setColorFilter(player.getResources().getColor(2131099760, player.requireContext().getTheme()));
                }
                modeButton.setOnClickListener(new LikeClickListener(player));
            } else {
                // This branch sets no color filter, so any tint from an earlier call stays on the
                // button.
                modeButton.setImageResource(2131231004);
                modeButton.setOnClickListener(new DeleteTrackClickListener(player));
            }
        }
    }
}
