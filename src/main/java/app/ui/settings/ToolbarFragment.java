/*
 * Base for preference screens that show their own toolbar as the activity's action bar with an up
 * arrow. Subclasses supply their preferences through onConfigurePreferences, for which
 * loadPreferences is a helper, and their title through getTitleResId. onCreatePreferences is
 * final, so that hook is the only place a subclass fills the screen.
 */
package app.ui.settings;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceFragmentCompat;

import com.fenleno.car.mp3carplayer.R;

public abstract class ToolbarFragment extends PreferenceFragmentCompat {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The screens' layout, a toolbar above the list, comes from their preference theme; a theme
        // that names its own preference theme keeps it.
        requireActivity().getTheme().applyStyle(R.style.SettingsThemeOverlay, false);
        // The style is applied before this call because PreferenceFragmentCompat.onCreate resolves
        // the preference theme from the activity theme.
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        onConfigurePreferences(rootKey);
    }

    /** Inflates the screen's preferences and attaches its listeners. */
    public abstract void onConfigurePreferences(String rootKey);

    public final void loadPreferences(int preferencesResId, String rootKey) {
        setPreferencesFromResource(preferencesResId, rootKey);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The layout must contain this toolbar id. Otherwise findViewById returns null and
        // setNavigationOnClickListener below throws.
        Toolbar toolbar = view.findViewById(2131362188);

        FragmentActivity activity = requireActivity();

        if (activity instanceof AppCompatActivity) {
            // Only an AppCompatActivity host gets the title and action bar, while other hosts
            // still get the navigation listener.
            toolbar.setTitle(getTitleResId());

            AppCompatActivity host = (AppCompatActivity) activity;
            host.getDelegate().setSupportActionBar(toolbar);

            if (host.getSupportActionBar() != null) {
                host.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
        }

        // The up arrow is routed through ToolbarNavigationListener to the activity's back
        // dispatcher.
        toolbar.setNavigationOnClickListener(new ToolbarNavigationListener(this));
    }

    public abstract int getTitleResId();

}
