/*
 * Abstract fragment base that gives subclasses three helpers: a check for a narrow multi-window
 * layout, a toast that replaces the previous one, and the player settings held by the application
 * component.
 */
package app.player.ui;

import android.util.DisplayMetrics;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.fenleno.car.mp3carplayer.PlayerApplication;

import app.player2.PlayerSettings;

public abstract class BaseFragment extends Fragment {
    public Toast toast;

    public final boolean isNarrowMultiWindow() {
        FragmentActivity activity = requireActivity();
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // Example: 1000 by 800 pixels gives 1.25, which is below 1.3, so the result is true only
        // while the activity is in multi-window mode.
        return ((float) metrics.widthPixels / (float) metrics.heightPixels) < 1.3f && activity.isInMultiWindowMode();
    }

    public final void showToast(int resId) {
        if (toast != null)
            toast.cancel();
        toast = Toast.makeText(requireContext(), resId, Toast.LENGTH_SHORT);
        toast.show();
    }

    public final PlayerSettings getSettings() {
        return ((PlayerApplication) requireActivity().getApplication()).appComponent.playerSettings();
    }
}
