/*
 * Main host activity for the player. Before inflating the layout it applies fullscreen, theme and
 * display scaling from preferences, then sets up navigation. Intents carrying a type and a data
 * URI are passed to the player when their path lies on a known disk. It observes the main and
 * update view models for the badge count, update snackbars and dialogs. It records back presses so
 * that onPause can stop playback straight after one, and in onResume it shows the remaining grace
 * days or clears the licence, starts a service task and queries for app updates.
 */
package com.fenleno.car.mp3carplayer.ui;

import routes.BrowserItem;

import app.license.LicenseManager;

import strings.StringDecoder;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Debug;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

import androidx.activity.OnBackPressedCallback;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import app.player2.PlaybackState;
import app.player2.PlayerServiceController;
import app.player2.PlayerSettings;

import com.fenleno.car.mp3carplayer.PlayerApplication;
import com.fenleno.car.mp3carplayer.R;
import com.fenleno.car.mp3carplayer.framework.service.PlayerService;
import com.fenleno.car.mp3carplayer.ui.fragments.ProfilesFragment;
import com.fenleno.car.mp3carplayer.ui.viewmodels.MainViewModel;

import app.license.listeners.BadgeCountObserver;
import app.license.listeners.LocaleBaseActivity;
import app.license.listeners.MainAlertDialogObserver;
import app.license.listeners.MainDialogObserver;
import app.license.listeners.SnackbarErrorObserver;

import app.model.FileEntry;

import app.tasks.ServiceStartTask;

import app.playback4.UpdateResultListener;
import app.playback4.UpdateStateListener;
import app.playback4.UpdateViewModel;

import app.crypto.StringTable;

import app.license2.LicenseData;
import app.license2.LicenseJsonHelper;

import javax.inject.Provider;

import utils.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

public class MainActivity extends LocaleBaseActivity implements PreferenceFragmentCompat.OnPreferenceStartFragmentCallback {

    public MainViewModel viewModel;
    public UpdateViewModel sessionViewModel;
    public androidx.appcompat.app.AlertDialog dialog;
    /**
     * Elapsed-realtime stamp of the last back press; onPause compares it against a 200 ms window.
     */
    public long backPressTime;
    public PlayerSettings settings;
    public static final Logger logger = LoggerFactory.getLogger(MainActivity.class);

    /**
     * Acts only on intents that have both a MIME type and a data URI, and whose type contains a
     * decoded marker.
     */
    public final void handleIncomingIntent(Intent intent) {

        // Figure out what to do based on the intent type
        Uri uri = intent.getData();
        if (intent.getType() != null && uri != null) {
            String[] table = StringTable.TABLE;
            logger.debug(StringDecoder.decode(-88970247482030L, table), intent);
            if (intent.getType().contains(StringDecoder.decode(-89047556893358L, table))) {
                String path = uri.getPath();
                if (path != null) {
                    MainViewModel model = this.viewModel;
                    // Disks are tried in order. A disk whose path prefixes the file path plays the
                    // file only if it exists; otherwise the next disk is tried, and no match
                    // returns quietly.
                    for (FileEntry disk : (ArrayList<FileEntry>) model.cacheProvider.get().disks) {
                        if (path.startsWith(disk.getPath())) {
                            File file = new File(path);
                            if (file.exists()) {
                                boolean directory = file.isDirectory();
                                PlaybackState playbackState = model.playerStateRepository;
                                PlayerServiceController serviceController = model.serviceController;
                                // Folders and files take the same steps, setting the matched disk
                                // with argument 1 and calling playFolder with the item path; only
                                // the BrowserItem factory differs.
                                if (directory) {
                                    BrowserItem item = BrowserItem.ofFolder(file.getName(), file.getAbsolutePath(), false, false);
                                    playbackState.setCurrentDisk(disk, 1);
                                    serviceController.playFolder(item.path);
                                    return;
                                }
                                BrowserItem item = BrowserItem.ofFile(file.getName(), file.getAbsolutePath(), false, false);
                                playbackState.setCurrentDisk(disk, 1);
                                serviceController.playFolder(item.path);
                                return;
                            }
                        }
                    }
                    return;
                }
                // Reached only when the URI has no path.
                logger.debug(StringDecoder.decode(-89077621664430L, table));
            }
        }
    }

    @Override
    public final boolean onPreferenceStartFragment(PreferenceFragmentCompat caller, Preference preference) {
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        String[] table = StringTable.TABLE;
        // Each decoded key selects one settings destination; any other key does nothing. The profiles row opens its screen.
        if (ProfilesFragment.class.getName().equals(preference.getFragment())) {
            navController.navigate(R.id.profilesFragment, new Bundle(), null);
        } else if (preference.getKey().equals(StringDecoder.decode(-89197880748718L, table))) {
            navController.navigate(R.id.appearance_settings, new Bundle(), null);
        } else if (preference.getKey().equals(StringDecoder.decode(-89279485127342L, table))) {
            navController.navigate(R.id.media_Settings, new Bundle(), null);
        } else if (preference.getKey().equals(StringDecoder.decode(-89365384473262L, table))) {
            navController.navigate(R.id.digital_filters, new Bundle(), null);
        } else if (preference.getKey().equals(StringDecoder.decode(-89477053622958L, table))) {
            navController.navigate(R.id.advanced_settings, new Bundle(), null);
        } else if (preference.getKey().equals(StringDecoder.decode(-89558658001582L, table))) {
            navController.navigate(R.id.scanner_settings, new Bundle(), null);
        } else if (preference.getKey().equals(StringDecoder.decode(-89670327151278L, table))) {
            navController.navigate(R.id.import_settings, new Bundle(), null);
        }
        // Always reports the request as handled, even for unmatched keys, so the preference
        // framework does not switch fragments on its own.
        return true;
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Recreating on every configuration change reruns onCreate, which reapplies the theme,
        // fullscreen and density settings.
        recreate();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        PlayerApplication application = (PlayerApplication) getApplication();
        this.settings = application.appComponent.playerSettings();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(settings.context);
        String[] table = StringTable.TABLE;
        // The fullscreen choice is made before setContentView, which requestWindowFeature
        // requires.
        if (preferences.getBoolean(StringDecoder.decode(-72434623392430L, table), false)) {
            getDelegate().requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // Known mode names map to fixed style resources, and an unknown or default value falls to
        // the last branch. setTheme must run before setContentView to take effect.
        String mode = PreferenceManager.getDefaultSharedPreferences(this.settings.context)
                .getString(StringDecoder.decode(-72868415089326L, table), StringDecoder.decode(-72954314435246L, table));
        if (mode.equals(StringDecoder.decode(-88661009836718L, table))) {
            setTheme(2132082708);
        } else if (mode.equals(StringDecoder.decode(-88682484673198L, table))) {
            setTheme(2132082709);
        } else if (mode.equals(StringDecoder.decode(-88699664542382L, table))) {
            setTheme(2132082705);
        } else if (mode.equals(StringDecoder.decode(-88725434346158L, table))) {
            setTheme(2132082703);
        } else if (mode.equals(StringDecoder.decode(-88746909182638L, table))) {
            setTheme(2132082707);
        } else {
            setTheme(2132082704);
        }

        // Apply the configured display and font scaling
        float fontScale = settings.getFontScale();
        float displayScale = settings.getDisplayScale();
        // The decoded value is discarded.
        StringDecoder.decode(-2576980322990L, table);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Metrics are first reset to the application's base densities, so the scaling below starts
        // from the base and does not compound across recreations.
        displayMetrics.density = PlayerApplication.baseDensity;
        displayMetrics.scaledDensity = PlayerApplication.baseScaledDensity;
        setContentView(R.layout.main_layout);
        // Scaling is skipped when the scale is within 0.001 of 1.0; otherwise e.g. base 2.0 with
        // scale 1.25 gives 2.5.
        if (Math.abs(displayScale - 1.0F) > 0.001) {
            displayMetrics.density = PlayerApplication.baseDensity * displayScale;
        }
        if (Math.abs(fontScale - 1.0F) > 0.001) {
            displayMetrics.scaledDensity = PlayerApplication.baseScaledDensity * fontScale;
        }
        // Ends any method trace running in this process.
        Debug.stopMethodTracing();

        viewModel = new ViewModelProvider(this).get(MainViewModel.class);
        sessionViewModel = new ViewModelProvider(this).get(UpdateViewModel.class);
        // Registers the view model as a lifecycle observer; onDestroy removes it again.
        getLifecycle().addObserver(viewModel);
        // Determine which fragment to load
        if (savedInstanceState == null && viewModel.serviceController.getCurrentItem() == null) {
            NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
            navController.navigate(R.id.navigation_folder_browser, new Bundle(), null);
        }
        // A fresh start opens the launcher above it: the licence check, then the storage permission.
        if (savedInstanceState == null) {
            Navigation.findNavController(this, R.id.nav_host_fragment).navigate(R.id.launcherFragment, new Bundle(), null);
        }

        // Handles the launching intent here; intents sent to an existing instance arrive through
        // onNewIntent.
        handleIncomingIntent(this.getIntent());

        // Live observers
        viewModel.indexLiveData.observe(this, new BadgeCountObserver(this));

        sessionViewModel.updateStateData.observe(this, new SnackbarErrorObserver(this));
        sessionViewModel.updateResultData.observe(this, new MainDialogObserver(this));
        sessionViewModel.updateCompleteData.observe(this, new MainAlertDialogObserver(this));

        // Record the back press time and hand the press on to the default handling
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {

                logger.debug(StringDecoder.decode(-88605175261870L, StringTable.TABLE));

                backPressTime = SystemClock.elapsedRealtime();

                // The callback disables itself around the re-dispatch so the press reaches the
                // next handler or the default behaviour instead of looping back here. It then
                // re-enables itself for the next press.
                setEnabled(false);
                getOnBackPressedDispatcher().onBackPressed();
                setEnabled(true);
            }
        });
    }

    @Override
    public final void onDestroy() {
        getLifecycle().removeObserver(viewModel);
        // Dismissing a showing dialog before the activity goes away avoids leaking its window.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public final void onNewIntent(Intent newIntent) {
        super.onNewIntent(newIntent);
        // Applies the same handling as onCreate to intents delivered to an existing instance.
        handleIncomingIntent(newIntent);
    }

    @Override
    public final void onPause() {
        super.onPause();
        String[] table = StringTable.TABLE;
        logger.info(StringDecoder.decode(-88875758201518L, table));

        // Stops playback only when this pause follows a back press within 200 ms and the decoded
        // preference flag is on. For example, a back press at 10,000 ms and a pause at 10,150 ms
        // gives 150 < 200.
        boolean stopOnBack = SystemClock.elapsedRealtime() - backPressTime < 200L
                && PreferenceManager.getDefaultSharedPreferences(this.settings.context).getBoolean(StringDecoder.decode(-74221329787566L, table), false);
        if (stopOnBack) {
            PlayerService.LocalBinder binder = this.viewModel.serviceController.connector.binder;
            // The binder is null while the service is not bound, and then nothing is stopped.
            if (binder != null) {
                binder.service.playbackController.player.stop();
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        MainViewModel model = this.viewModel;
        Provider<LicenseManager> licenseProvider = model.licenseProvider;
        // The grace-day count applies only when the app is unlicensed, no purchase is stored and
        // the grace period is still running.
        if (!licenseProvider.get().isLicensed() && model.licenseProxyProvider.get().readPurchase() == null
                && licenseProvider.get().isInGracePeriod()) {
            LicenseManager licenseManager = licenseProvider.get();
            String[] table = StringTable.TABLE;
            String key = StringDecoder.decode(-171373683342997L, table);
            String defaultValue = StringDecoder.decode(-171339323604629L, table);
            LicenseData data = LicenseJsonHelper.fromJson(licenseManager.prefs.getString(key, defaultValue));
            long remainingDaysLong = 0L;
            // Only licence data whose type matches the decoded value counts; otherwise the day
            // count stays 0.
            if (data != null && StringDecoder.decode(-171317848768149L, table).equals(data.getType())) {
                // Seven days from creation, counted in whole days rounded up
                long remainingMillis = data.getCreatedAt() + 604800000L - new Date().getTime();
                if (remainingMillis > 0L) {
                    // For example, 2.5 days left (216,000,000 ms) gives 1 + 2 = 3 days, while zero
                    // or negative time left keeps 0.
                    remainingDaysLong = 1L + remainingMillis / 86400000L;
                }
            }
            int remainingDays = (int) remainingDaysLong;
            // Values above 14 only arise when the stored creation time lies at least a week ahead
            // of the clock, and those clear the licence instead.
            if (remainingDays >= 0 && remainingDays <= 14) {
                model.indexLiveData.setValue(remainingDays);
            } else {
                licenseProvider.get().clearLicense();
            }
        }

        if (this.settings.isStartupTaskEnabled()) {
            PlayerApplication application = (PlayerApplication) getApplicationContext();
            // Runs the start task on a new plain thread on every resume while the setting is on.
            new Thread(new ServiceStartTask(1, application)).start();
        }

        UpdateViewModel updateViewModel = this.sessionViewModel;
        // Update info is requested only while no update has started and AppUtils.isValid accepts
        // the application; the listener receives this activity.
        if (!updateViewModel.updateFlags.updateStarted && AppUtils.isValid(updateViewModel.getApplication())) {
            updateViewModel.updateManager.getAppUpdateInfo().addOnSuccessListener(new UpdateResultListener(updateViewModel, this));
        }

        logger.info(StringDecoder.decode(-88776973953710L, StringTable.TABLE));
    }

    @Override
    public final void onStart() {
        super.onStart();
        UpdateViewModel updateViewModel = this.sessionViewModel;
        // Each start adds a new UpdateStateListener to a fresh update info request, separate from
        // the result query made in onResume.
        updateViewModel.updateManager.getAppUpdateInfo().addOnSuccessListener(new UpdateStateListener(updateViewModel, this));
    }
}
