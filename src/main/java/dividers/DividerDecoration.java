/*
 * Draws a list divider drawable from the theme between the rows of a RecyclerView. The constructor
 * reads the drawable from the theme's listDivider attribute. getItemOffsets then reserves space
 * after each item, one divider thick. onDraw paints the drawable into that space, kept inside the
 * parent's padding when the parent clips to it. If the theme gives no drawable, no space is
 * reserved and nothing is drawn.
 */
package dividers;

import strings.StringDecoder;
import app.crypto.StringTable;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class DividerDecoration extends RecyclerView.ItemDecoration {

    static { StringTable.init(-101679055710894L); }
    /**
     * Attribute set passed to obtainStyledAttributes; index 0 of the resulting array is
     * listDivider.
     */
    public static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    /**
     * Null when the theme supplies no listDivider; both callbacks test it before any use.
     */
    public Drawable divider;

    /**
     * Scratch rectangle that onDraw refills for each child, so no new Rect is made per child.
     */
    public final Rect bounds = new Rect();

    /**
     * A value of 1 takes the vertical path, with dividers under rows. Any other value takes the
     * horizontal path, with dividers at each item's right edge.
     */
    public final int orientation;

    @SuppressLint("UnknownNullness")
    public DividerDecoration(Context context) {
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        this.divider = a.getDrawable(0);

        final String[] table = StringTable.table;
        // Only a warning is logged; construction still completes and the decoration then does
        // nothing.
        if (divider == null) Log.w(StringDecoder.decode(-100656853494446L, table),
                StringDecoder.decode(-100708393101998L, table));

        // Recycled after the drawable has been read, since the TypedArray is not used again.
        a.recycle();
        orientation = 1; // vertical
    }

    @SuppressLint("UnknownNullness")
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            outRect.set(0, 0, 0, 0);
            return;
        }

        if (orientation == 1) { // vertical
            // Only the bottom inset is set; for example, a 2px-tall drawable pushes the next item
            // down by 2px.
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }

    @SuppressLint("UnknownNullness")
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getLayoutManager() == null || divider == null) return;

        if (orientation == 1) { // vertical
            final int size, left, right;

            c.save();

            // With clipToPadding, dividers span only the padded width and are clipped to the
            // padded area; otherwise they span the full width.
            if (parent.getClipToPadding()) {
                left = parent.getPaddingLeft();
                right = parent.getWidth() - parent.getPaddingRight();
                size = parent.getHeight() - parent.getPaddingBottom();

                c.clipRect(left, parent.getPaddingTop(), right, size);
            } else {
                left = 0;
                right = parent.getWidth();
            }

            // Stops one short of the child count, so the last attached child gets no divider. With
            // zero or one child, nothing is drawn.
            for (int i = 0, y, t, childCount = parent.getChildCount() - 1; i < childCount; i += 1) {
                final View child = parent.getChildAt(i);

                parent.getDecoratedBoundsWithMargins(child, bounds);
                // Adding translationY keeps dividers with items that are moving. The divider fills
                // the last intrinsic-height pixels of the decorated bounds; for example, bottom
                // 100 and height 2 give top 98.
                y = bounds.bottom + Math.round(child.getTranslationY());
                t = y - divider.getIntrinsicHeight();
                divider.setBounds(left, t, right, y);
                divider.draw(c);
            }

            // Undoes the clip set after save, so later drawing on the canvas is not clipped.
            c.restore();
        } else {
            final int size, top, bottom;

            c.save();

            if (parent.getClipToPadding()) {
                top = parent.getPaddingTop();
                bottom = parent.getHeight() - parent.getPaddingBottom();
                size = parent.getWidth() - parent.getPaddingRight();

                c.clipRect(parent.getPaddingLeft(), top, size, bottom);
            } else {
                top = 0;
                bottom = parent.getHeight();
            }

            for (int i = 0, l, r, childCount = parent.getChildCount() - 1; i < childCount; i += 1) {
                final View child = parent.getChildAt(i);

                parent.getLayoutManager().getDecoratedBoundsWithMargins(child, bounds);
                // Mirrors the vertical case along x: the divider ends at the translated right edge
                // and extends left by its intrinsic width.
                r = bounds.right + Math.round(child.getTranslationX());
                l = r - divider.getIntrinsicWidth();
                divider.setBounds(l, top, r, bottom);
                divider.draw(c);
            }

            c.restore();
        }
    }

}
