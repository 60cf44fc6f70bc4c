/*
 * Decides at startup which screen opens, based on licence and purchase status, and delivers that
 * decision as a one-shot event. The constructor stores providers from the application component
 * without calling them. checkLaunch resolves them, checks the licence first, then a stored
 * purchase, then the grace period. It posts the outcome wrapped in a SingleEvent on launcherState.
 */
package app.playback4;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.fenleno.car.mp3carplayer.PlayerApplication;

import javax.inject.Provider;

import app.license.LicenseManager;
import app.license.PurchaseStore;

/**
 * The launcher's view model: decides at start whether the app may open (licensed, bought, or in
 * the trial's grace period) or must show the licence screen.
 */
public final class AppContainer extends AndroidViewModel {
    public final MutableLiveData<SingleEvent<LaunchResult>> launcherState = new MutableLiveData<>();
    public final Provider<LicenseManager> licenseProvider;
    public final Provider<PurchaseStore> purchaseProvider;

    public AppContainer(Application application) {
        super(application);
        PlayerApplication app = (PlayerApplication) application;
        this.licenseProvider = app.appComponent.licenseManagerProvider;
        this.purchaseProvider = app.appComponent.purchaseStoreProvider;
    }

    /** Runs off the main thread (ViewModelRunnable kind 1). */
    public final void checkLaunch() {
        LicenseManager license = this.licenseProvider.get();
        LaunchResult result;
        // Because || stops at the first true, readPurchase is only called when isLicensed is
        // false. Any non-null purchase counts as bought.
        if (license.isLicensed() || this.purchaseProvider.get().readPurchase() != null) {
            result = LaunchResult.LICENSED;
        } else if (license.isInGracePeriod()) {
            result = LaunchResult.TRIAL;
        } else {
            result = LaunchResult.LICENSE_REQUIRED;
        }
        // postValue is needed because this runs off the main thread. LiveData delivers the value
        // later on the main thread.
        this.launcherState.postValue(new SingleEvent<>(result));
    }

    /** LauncherStateObserver switches on the ordinal: 1 opens the licence screen. */
    public enum LaunchResult {
        LICENSED,
        LICENSE_REQUIRED,
        TRIAL
    }

    public interface ContainerListener {
    }
}
