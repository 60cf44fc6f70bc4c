/*
 * Makes a tap on the toolbar's navigation icon act like the back button by passing it to the host
 * activity's OnBackPressedDispatcher, so any registered back callbacks run before the default back
 * action.
 */
package app.ui.settings;

import android.view.View;

public final class ToolbarNavigationListener implements View.OnClickListener {
    public final ToolbarFragment fragment;

    public ToolbarNavigationListener(ToolbarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
    }
}
