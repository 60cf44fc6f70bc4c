/*
 * Supplies the position math for a side sheet attached to the parent's right edge, reading the
 * sheet's k, l, m and o fields. The hidden offset is m and the expanded offset is m - l - o
 * clamped at 0, so the sheet opens leftward from m. Fractions, hide checks and margins are all
 * measured against those two offsets.
 */
package app.sheet;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;


public final class RightEdgeHelper extends EdgeHelper {
    public final SideSheetBehavior<? extends View> sheet;

    public RightEdgeHelper(SideSheetBehavior<? extends View> sheet) {
        this.sheet = sheet;
    }

    @Override
    public final int getExpandedOffset() {
        // With m = 1080, l = 300 and o = 0 this is 780; it is clamped at 0 when l + o exceeds m.
        return Math.max(0, sheet.m - sheet.l - sheet.o);
    }

    @Override
    public final int getHiddenOffset() {
        return sheet.m;
    }

    @Override
    public final int getMaxPosition() {
        return sheet.m;
    }

    @Override
    public final int getParentEdge(CoordinatorLayout parent) {
        return parent.getRight();
    }

    @Override
    public final int getOuterMargin(ViewGroup.MarginLayoutParams marginParams) {
        return marginParams.rightMargin;
    }

    @Override
    public final int getMinPosition() {
        // The expanded offset is the smallest left position the sheet can take.
        return getExpandedOffset();
    }

    @Override
    public final float computeFraction(int newLeft) {
        float hiddenOffset = sheet.m;
        // Reaches 1 at the expanded offset and 0 at m: with m = 1080 and expanded 780, newLeft 930
        // gives 150 / 300 = 0.5.
        return (hiddenOffset - newLeft) / (hiddenOffset - getExpandedOffset());
    }

    @Override
    public final <V extends View> int getEdgeWithMargin(V child) {
        return child.getLeft() - sheet.o;
    }

    @Override
    public final boolean shouldHide(View child) {
        // Hides when the left edge passes the midpoint of m and the expanded offset, for example
        // (1080 + 780) / 2 = 930; integer division drops any half.
        return child.getLeft() > (sheet.m + getExpandedOffset()) / 2;
    }

    @Override
    public final int getDirection() {
        return 0;
    }

    @Override
    public final boolean isFlingTowardExpanded(float xVel) {
        // A negative velocity moves left, toward the expanded side.
        return xVel < 0;
    }

    @Override
    public final boolean isFlingFast(float xVelocity, float yVelocity) {
        return (Math.abs(xVelocity) > Math.abs(yVelocity)) && (Math.abs(xVelocity) > 500);
    }

    @Override
    public final boolean isReleasedPastThreshold(View child, float xVel) {
        int currentRight = child.getRight();
        // Uses the same 0.5 test as the left side, but projects from the right edge.
        return Math.abs(currentRight + (xVel * sheet.k)) > 0.5f;
    }

    @Override
    public final void applyMarginOffset(ViewGroup.MarginLayoutParams marginLayoutParams, int position, int margin) {
        if (position <= sheet.m) {
            // Sets the right margin to the gap from position to m: position 780 with m = 1080
            // gives 300. Positions past m leave the margin unchanged.
            marginLayoutParams.rightMargin = sheet.m - position;
        }
    }
}
