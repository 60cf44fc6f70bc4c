/*
 * Opens the storage popup from a long click on its anchor button. The content is measured first so
 * the popup can be placed above the button.
 */
package app.player.ui;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * A long click shows the items popup above the anchor button. It does so only when there are two
 * or more items to choose from.
 */
public final class ProfilePopupLongClickListener implements View.OnLongClickListener {
    public final ImageButton anchorButton;
    public final View contentView;
    public final List items;
    public final BaseFragment owner;
    public final PopupWindow popupWindow;

    public ProfilePopupLongClickListener(BaseFragment owner, ArrayList items, View contentView, PopupWindow popupWindow, ImageButton anchorButton) {
        this.owner = owner;
        this.items = items;
        this.contentView = contentView;
        this.popupWindow = popupWindow;
        this.anchorButton = anchorButton;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        // With zero or one item there is nothing to switch to, so no popup opens; with two or more
        // it does.
        if (this.items.size() > 1) {
            // Unspecified measure specs give the content's natural height. The offset below needs
            // that height before the popup has been laid out.
            this.contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            popupWindow.setAnimationStyle(2132083921);
            // Together with the focusable flag set when the window was built, a touch outside the
            // popup closes it.
            popupWindow.setOutsideTouchable(true);
            // A y offset of -(anchor height + popup height) lifts the popup above the button. A 48
            // px button and a 200 px popup give -248.
            popupWindow.showAsDropDown(anchorButton, 0, (-anchorButton.getHeight()) - this.contentView.getMeasuredHeight(), Gravity.TOP);
        }
        // Always true, so the long click is consumed even when no popup is shown.
        return true;
    }
}
