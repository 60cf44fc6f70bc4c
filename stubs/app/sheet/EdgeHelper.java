package app.sheet;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/** Stand-in for material's package-private SheetDelegate, the base of the copied edge helpers. */
public abstract class EdgeHelper {
    public abstract int getExpandedOffset();

    public abstract int getHiddenOffset();

    public abstract int getParentEdge(CoordinatorLayout parent);

    public abstract int getMaxPosition();

    public abstract int getOuterMargin(ViewGroup.MarginLayoutParams marginParams);

    public abstract int getMinPosition();

    public abstract float computeFraction(int position);

    public abstract <V extends View> int getEdgeWithMargin(V child);

    public abstract boolean shouldHide(View child);

    public abstract int getDirection();

    public abstract boolean isFlingTowardExpanded(float velocity);

    public abstract boolean isFlingFast(float xVelocity, float yVelocity);

    public abstract boolean isReleasedPastThreshold(View child, float velocity);

    public abstract void applyMarginOffset(ViewGroup.MarginLayoutParams marginLayoutParams, int position, int margin);
}
