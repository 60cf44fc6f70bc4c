/*
 * Supplies the position math for a side sheet attached to the parent's left edge, reading the
 * sheet's k, l, m, n and o fields. The hidden offset is -l - o and the expanded offset is n + o
 * clamped at 0. Fractions, hide checks and margins are all measured against those two offsets.
 */
package app.sheet;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;


public final class LeftEdgeHelper extends EdgeHelper {
    public final SideSheetBehavior<? extends View> sheet;

    public LeftEdgeHelper(SideSheetBehavior<? extends View> sheet) {
        this.sheet = sheet;
    }

    @Override
    public final int getExpandedOffset() {
        // Clamped at 0, so a negative n + o still gives 0.
        return Math.max(0, sheet.n + sheet.o);
    }

    @Override
    public final int getHiddenOffset() {
        return -sheet.l - sheet.o;
    }

    @Override
    public final int getParentEdge(CoordinatorLayout parent) {
        return parent.getLeft();
    }

    @Override
    public final int getMaxPosition() {
        return sheet.o;
    }

    @Override
    public final int getOuterMargin(ViewGroup.MarginLayoutParams marginParams) {
        return marginParams.leftMargin;
    }

    @Override
    public final int getMinPosition() {
        return -sheet.l;
    }

    @Override
    public final float computeFraction(int newLeft) {
        float hiddenOffset = getHiddenOffset();
        // Runs linearly from hidden (0) to expanded (1). With l = 300, o = 0 and n = 0, hidden is
        // -300 and expanded is 0, so newLeft -150 gives 0.5. Equal offsets give NaN or an infinity
        // from the float division.
        return (newLeft - hiddenOffset) / (getExpandedOffset() - hiddenOffset);
    }

    @Override
    public final <V extends View> int getEdgeWithMargin(V child) {
        return child.getRight() + sheet.o;
    }

    @Override
    public final boolean shouldHide(View child) {
        // Hides when the right edge is left of half the travel: with hidden -300 and expanded 0,
        // the cut-off is 150.
        return child.getRight() < (getExpandedOffset() - getHiddenOffset()) / 2;
    }

    @Override
    public final int getDirection() {
        return 1;
    }

    @Override
    public final boolean isFlingTowardExpanded(float xVel) {
        return xVel > 0;
    }

    @Override
    public final boolean isFlingFast(float xVelocity, float yVelocity) {
        // Fast only when horizontal speed beats vertical speed and exceeds 500 in magnitude, in
        // either direction.
        return (Math.abs(xVelocity) > Math.abs(yVelocity)) && (Math.abs(xVelocity) > 500);
    }

    @Override
    public final boolean isReleasedPastThreshold(View child, float xVel) {
        int currentLeft = child.getLeft();
        // Projects the left edge by xVel times k and compares the magnitude of the result with
        // 0.5.
        return Math.abs(currentLeft + (xVel * sheet.k)) > 0.5f;
    }

    @Override
    public final void applyMarginOffset(ViewGroup.MarginLayoutParams marginLayoutParams, int position, int margin) {
        // Writes the margin only when position is at most m; otherwise leftMargin keeps its old
        // value.
        if (position <= sheet.m) {
            marginLayoutParams.leftMargin = margin;
        }
    }
}
