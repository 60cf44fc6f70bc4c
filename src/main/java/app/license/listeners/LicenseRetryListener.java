/*
 * Handles a press on the refresh dialog's positive button when a stored activation key exists. It
 * raises the loading flag and enqueues a resetActivation call. The response passes through
 * LicenseResponseCallback into a ConfigProvider, which holds the license manager and a
 * LicenseRefreshListener bound to the view model. If the device id cannot be produced, the
 * exception is reported to the crash reporter and the view model is moved to ERROR.
 */
package app.license.listeners;

import android.content.DialogInterface;

import com.fenleno.car.mp3carplayer.ui.LicenseKeyActivity;

import java.security.NoSuchAlgorithmException;

import app.license.ConfigProvider;
import app.license.LicenseManager;
import app.licensing.PaymentApiHolder;
import app.licensing.LicenseResponseCallback;
import app.crash.CrashReporter;
import payment.ActivationRequest;
import app.playback4.LicenseRefreshListener;
import app.playback4.LicenseViewModel;

/**
 * Positive button of the refresh dialog. Resends viewModel.activationKey with this device's id to the
 * refresh endpoint.
 */
public final class LicenseRetryListener implements DialogInterface.OnClickListener {
    public final LicenseKeyActivity activity;

    public LicenseRetryListener(LicenseKeyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        LicenseViewModel viewModel = activity.viewModel;
        // With a null key the press sends nothing and leaves the loading flag untouched.
        if (viewModel.activationKey != null) {
            viewModel.loadingLiveData.postValue(true);
            LicenseManager licenseManager = viewModel.licenseManagerProvider.get();
            String licenseKey = viewModel.activationKey;
            LicenseRefreshListener refreshListener = new LicenseRefreshListener(viewModel);
            try {
                String deviceId = licenseManager.keyStore.getDeviceId();
                PaymentApiHolder holder = licenseManager.reporter;
                ConfigProvider configProvider = new ConfigProvider(
                        licenseManager,
                        refreshListener);
                ActivationRequest request = new ActivationRequest(licenseKey, deviceId);
                holder.api.resetActivation(request).enqueue(new LicenseResponseCallback(configProvider));
                return;
            } catch (NoSuchAlgorithmException e) {
                CrashReporter.getInstance().report(e);
                // The refresh listener's owner is this same view model. Loading was set true
                // above, so it is cleared here before the state becomes ERROR; otherwise observers
                // would keep the spinner showing.
                LicenseViewModel target = refreshListener.owner;
                target.loadingLiveData.postValue(false);
                target.stateLiveData.postValue(LicenseViewModel.LicenseState.ERROR);
                return;
            }
        }
    }
}
