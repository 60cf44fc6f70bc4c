package insets;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

/**
 * The tree's name for the material library's window-insets callback (ViewUtils.OnApplyWindowInsetsListener, internal
 * to material): AppContextProvider's insets role implements it.
 */
public interface InsetsListener {
    WindowInsetsCompat onApplyInsets(View view, WindowInsetsCompat insets);
}
