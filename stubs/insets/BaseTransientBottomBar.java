package insets;

import android.view.View;
import android.view.ViewGroup;

/**
 * The tree's view of a Snackbar's bar for the window-inset margins (the material library keeps its own fields for
 * these private): m, n and o are the bottom, left and right insets, and f() adds them to the bar view's margins.
 */
public class BaseTransientBottomBar {
    public final View view;
    public int m;
    public int n;
    public int o;

    public BaseTransientBottomBar(View view) {
        this.view = view;
    }

    public void f() {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
            margins.setMargins(n, margins.topMargin, o, m);
            view.setLayoutParams(margins);
        }
    }
}
