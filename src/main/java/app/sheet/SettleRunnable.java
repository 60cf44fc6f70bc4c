/*
 * A deferred step that, when run, hands the stored state to the sheet's u method with false for
 * the view in p; if p yields no view, it does nothing.
 */
package app.sheet;

import android.view.View;


public final class SettleRunnable implements Runnable {
    public final SideSheetBehavior behavior;
    public final int state;

    public SettleRunnable(SideSheetBehavior behavior, int state) {
        this.behavior = behavior;
        this.state = state;
    }

    @Override
    public final void run() {
        SideSheetBehavior sheet = behavior;
        View child = (View)sheet.p.get();
        if (child != null) {
            sheet.u(child, state, false);
        }
    }
}
