/*
 * Builds the player's controls bar from one of four layouts, then wires a settings button, a mode
 * button driven by the playlist LiveData, and up to five app shortcut buttons that are configured
 * by preference keys. onViewCreated must assign playbackState and viewModel before it creates
 * ControlsBarModeObserver or any listener, because those read the two fields through this
 * fragment. On resume the fragment pushes the saved play queue back into the view model when that
 * queue has a usable index.
 */
package app.player.ui;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceManager;

import com.fenleno.car.mp3carplayer.PlayerApplication;
import com.fenleno.car.mp3carplayer.R;
import com.fenleno.car.mp3carplayer.ui.viewmodels.MainViewModel;

import strings.StringDecoder;
import app.crypto.StringTable;
import app.player2.PlaybackState;
import app.player2.PlayerSettings;
import app.events.QueueState;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ControlsBarFragment extends BaseFragment {

    public static final Logger LOG = LoggerFactory.getLogger(ControlsBarFragment.class);

    public PlaybackState playbackState;
    public String selectedPackage;
    public MainViewModel viewModel;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PlayerSettings settings = getSettings();

        // Read on every view creation, so a changed preference applies when the screen is rebuilt;
        // ControlsBarModeObserver compares against this value.
        this.selectedPackage = PreferenceManager.getDefaultSharedPreferences(settings.context)
                .getString(StringDecoder.decode(-74101070703278L, StringTable.entries), StringDecoder.decode(-74195559983790L, StringTable.entries));

        // The stored flag defaults to false when unset. Together with the compact setting it
        // selects one of four layouts, and the false branch uses the first pair.
        if (!PreferenceManager.getDefaultSharedPreferences(settings.context).getBoolean(StringDecoder.decode(-74032351226542L, StringTable.entries), false))
            if (settings.isCompactLayout())
                return inflater.inflate(2131558501, container, false);
            else
                return inflater.inflate(2131558500, container, false);
        else
            if (settings.isCompactLayout())
                return inflater.inflate(2131558499, container, false);
            else
                return inflater.inflate(2131558498, container, false);
    }

    @Override
    public final void onResume() {
        super.onResume();
        MainViewModel model = this.viewModel;
        // Holding lock keeps playQueue from changing between the null check and the save, as
        // long as other writers take the same lock.
        synchronized (model.lock) {
            final QueueState queue = model.playQueue;
            if (queue != null) {
                // A queue with a negative index is not re-applied.
                if (queue.index >= 0)
                    model.setQueue(queue);
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle source) {

        // playbackState and viewModel are assigned before the observer and listeners below,
        // which read them, are created.
        playbackState = ((PlayerApplication) requireActivity().getApplication()).appComponent.playbackState();
        this.viewModel = new ViewModelProvider(requireActivity()).get(MainViewModel.class);

        ImageButton settingsButton = view.findViewById(R.id.settings);

        ImageButton navicon[] = new ImageButton[5];
        navicon[0] = view.findViewById(R.id.navicon_0);
        navicon[1] = view.findViewById(R.id.navicon_1);
        navicon[2] = view.findViewById(R.id.navicon_2);
        navicon[3] = view.findViewById(R.id.navicon_3);
        navicon[4] = view.findViewById(R.id.navicon_4);

        ImageButton modeButton = view.findViewById(R.id.play_mode);
        // The observer is bound to the view lifecycle, so it stops getting updates once the
        // fragment's view is destroyed.
        viewModel.playlistLiveData.observe(getViewLifecycleOwner(), new ControlsBarModeObserver(this, modeButton));

        settingsButton.setOnClickListener(new ActionClickListener(0, this));

        // Each of the five shortcut buttons reads its own preference key, and bindShortcut hides
        // the button when that key is unset.
        bindShortcut(navicon[0], StringDecoder.decode(-86779814161070L, StringTable.entries));
        bindShortcut(navicon[1], StringDecoder.decode(-86831353768622L, StringTable.entries));
        bindShortcut(navicon[2], StringDecoder.decode(-86882893376174L, StringTable.entries));
        bindShortcut(navicon[3], StringDecoder.decode(-86934432983726L, StringTable.entries));
        bindShortcut(navicon[4], StringDecoder.decode(-86985972591278L, StringTable.entries));
    }

    /**
     * Shows the button with the app's icon only when the key holds a non-empty package name that
     * PackageManager can find, and otherwise hides it with GONE. The click handler reads the key
     * again when clicked, so a later preference change applies without rebinding.
     */
    public final void bindShortcut(ImageButton entry, String key) {
        Context context = requireContext();
        String packageName =
                PreferenceManager.getDefaultSharedPreferences(context).getString(key, null);

        if ((packageName != null) && !packageName.isEmpty()) {
            PackageManager packageManager = requireContext().getPackageManager();
            try {
                // This call only checks that the package is installed. A NameNotFoundException
                // means the package is absent, so the button is hidden and binding stops here.
                packageManager.getPackageInfo(packageName, 0);
            } catch (PackageManager.NameNotFoundException e) {
                LOG.debug(StringDecoder.decode(-87063282002606L, StringTable.entries), packageName);
                entry.setVisibility(View.GONE);
                return;
            }

            Context context1 = requireContext();
            // The key is read a second time before the icon is loaded; if it is empty by then,
            // icon stays null.
            packageName =
                    PreferenceManager.getDefaultSharedPreferences(context1).getString(key, null);
            Drawable icon = null;
            if ((packageName != null) && !packageName.isEmpty()) {
                packageManager = requireContext().getPackageManager();
                try {
                    icon = packageManager.getApplicationIcon(packageName);
                } catch (PackageManager.NameNotFoundException e) {
                    LOG.warn(StringDecoder.decode(-87170656185006L, StringTable.entries), packageName);
                    // If the icon cannot be loaded, a warning is logged and a toast is shown, but
                    // the button is still made visible with no image and stays clickable.
                    Toast.makeText(requireContext(), StringDecoder.decode(-87333864942254L, StringTable.entries), Toast.LENGTH_SHORT).show();
                }
            }

            entry.setImageDrawable(icon);
            entry.setOnClickListener(new ShortcutClickListener(this, key, 0));
            entry.setVisibility(View.VISIBLE);
        } else {
            entry.setVisibility(View.GONE);
        }
    }
}
