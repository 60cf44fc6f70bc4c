package app.player.ui;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

public final class PopupLongClickListener implements View.OnLongClickListener {

    public final PlayerDetailsFragment fragment;
    public final List items;
    public final View anchor;
    public final PopupWindow popup;
    public final ImageButton button;

    public PopupLongClickListener(PlayerDetailsFragment owner, ArrayList items, View anchor, PopupWindow popup, ImageButton button) {
        this.fragment = owner;
        this.items = items;
        this.anchor = anchor;
        this.popup = popup;
        this.button = button;
    }

    @Override
    public final boolean onLongClick(View view) {
        // With one item or none, no popup appears; the long click is consumed either way.
        if (items.size() > 1) {
            // Measuring with unspecified specs gives anchor a height before the popup is shown.
            // The y offset places the popup above the button, e.g. button 48 and popup 200 give
            // -248.
            anchor.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            popup.setAnimationStyle(2132083921);
            popup.setOutsideTouchable(true);
            popup.showAsDropDown(button, 0, -button.getHeight() - anchor.getMeasuredHeight(), Gravity.TOP);
        }
        return true;
    }
}
