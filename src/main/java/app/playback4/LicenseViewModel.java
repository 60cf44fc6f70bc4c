/*
 * Holds the observable state shared by the licence screens. The code here sends no requests and
 * only exposes a LicenseManager provider that callers resolve when needed. loadingLiveData starts
 * at false, so an observer sees a value before any request. stateLiveData and errorData stay unset
 * until someone posts to them.
 */
package app.playback4;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.fenleno.car.mp3carplayer.PlayerApplication;

import javax.inject.Provider;

import app.license.LicenseManager;

/**
 * State of the licence screens: the loading flag, the outcome of the last licence request, an input
 * error for the key field, and the key kept for an activations reset.
 */
public final class LicenseViewModel extends AndroidViewModel {

    /**
     * Outcomes of a licence request. The screens' observers switch on the ordinals: 0 and 3 open the
     * main screen, 5 offers the activations reset on the key screen, the others show a message.
     */
    public enum LicenseState {
        VALID,
        EXPIRED,
        ERROR,
        CANCELLED,
        BLOCKED,
        ACTIVATIONS_EXCEEDED,
        NO_NETWORK,
        TOO_MANY_TRIES,
        RESET,
        READY
    }

    public final MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<>(Boolean.FALSE);
    public final MutableLiveData<LicenseState> stateLiveData = new MutableLiveData<>();
    /**
     * Each message is wrapped in a SingleEvent, the same wrapper AppContainer uses for its launch
     * outcome.
     */
    public final MutableLiveData<SingleEvent<CharSequence>> errorData = new MutableLiveData<>();
    public final Provider<LicenseManager> licenseManagerProvider;
    /** The key of an activation refused for too many activations; the reset dialog resends it. */
    public String activationKey;

    public LicenseViewModel(Application application) {
        super(application);
        this.licenseManagerProvider = ((PlayerApplication) application).appComponent.licenseManagerProvider;
    }

    /**
     * Returns null until activationKey has been assigned.
     */
    public final String getLicenseKey() {
        return activationKey;
    }
}
