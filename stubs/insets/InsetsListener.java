package insets;

import android.view.View;

/**
 * The tree's name for the material library's window-insets callback (ViewUtils.OnApplyWindowInsetsListener, internal
 * to material): AppContextProvider's insets role implements it.
 */
public interface InsetsListener {
    WindowInsetsData onApplyInsets(View view, WindowInsetsData insets);
}
