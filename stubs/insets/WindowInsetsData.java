package insets;

import androidx.core.view.WindowInsetsCompat;

/** The tree's name for window insets: hands on to androidx's WindowInsetsCompat system-bar insets. */
public final class WindowInsetsData {
    public final WindowInsetsCompat insets;

    public WindowInsetsData(WindowInsetsCompat insets) {
        this.insets = insets;
    }

    public int getBottomInset() {
        return insets.getSystemWindowInsetBottom();
    }

    public int getLeftInset() {
        return insets.getSystemWindowInsetLeft();
    }

    public int getRightInset() {
        return insets.getSystemWindowInsetRight();
    }
}
