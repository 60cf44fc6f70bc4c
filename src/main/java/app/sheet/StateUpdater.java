/*
 * An accessibility command that moves a side sheet to a fixed state when performed. Transient
 * states are refused with an exception. Otherwise the change goes through a SettleRunnable when a
 * sheet view exists, posted if a layout is pending, or goes straight to the sheet's s method when
 * none exists. perform returns true whenever it gets past the state check.
 */
package app.sheet;

import app.rating.ServiceLoaderHelper;

import androidx.core.view.accessibility.AccessibilityViewCommand;

import android.view.View;


public final class StateUpdater implements AccessibilityViewCommand {
    public final SideSheetBehavior behavior;
    public final int state;

    public StateUpdater(SideSheetBehavior behavior, int state) {
        this.behavior = behavior;
        this.state = state;
    }

    @Override
    public final boolean perform(View child, CommandArguments arguments) {
        SideSheetBehavior sheet = behavior;
        int state = this.state;
        // Only the dragging and settling states are refused; the message is built from STATE_,
        // DRAGGING or SETTLING, and the fixed suffix.
        if (state == SideSheetBehavior.STATE_DRAGGING || state == SideSheetBehavior.STATE_SETTLING) {
            throw new IllegalArgumentException(ServiceLoaderHelper.concat(new StringBuilder("STATE_"), (state == SideSheetBehavior.STATE_DRAGGING ? "DRAGGING" : "SETTLING"), " should not be set externally."));
        }

        boolean hasChild = sheet.p != null && sheet.p.get() != null;
        if (hasChild) {
            View childRef = (View) sheet.p.get();
            // Enqueue the state change so that any ongoing
            // requestLayout()/onLayout() calls finish first.
            SettleRunnable settleRunnable = new SettleRunnable(sheet, state);

            // True only when the parent exists and has a layout request pending.
            boolean isAnimating = childRef.getParent() != null && childRef.getParent().isLayoutRequested();
            // Posting needs an attached view; a detached view or no pending layout runs the change
            // at once.
            if (isAnimating && childRef.isAttachedToWindow()) {
                childRef.post(settleRunnable);
            } else {
                settleRunnable.run();
            }
        } else {
            // With no view reference, the state goes to s directly.
            sheet.s(state);
        }

        return true;
    }
}
