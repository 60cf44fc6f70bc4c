/*
 * Submits the typed license key for activation. It reads the key, calls AppUtils.validate on the
 * application, raises the loading flag, and sends the upper-cased key with the device id in an
 * ActivationRequest to the payment API's activate call. Responses pass through an
 * app.licensing.LicenseManager wrapping an ActivationLicenseListener. A NoSuchAlgorithmException
 * while reading the device id goes to the ActivationErrorCallback as a LicenseInternalException.
 */
package app.license.listeners;

import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.fenleno.car.mp3carplayer.ui.LicenseKeyActivity;
import com.fenleno.car.mp3player.licenses.licensing.exceptions.LicenseInternalException;

import java.security.NoSuchAlgorithmException;
import java.util.Locale;

import app.license.ActivationLicenseListener;
import app.license.LicenseManager;
import app.licensing.PaymentApiHolder;
import utils.AppUtils;
import payment.ActivationRequest;
import app.playback4.ActivationErrorCallback;
import app.playback4.LicenseViewModel;

public final class LicenseKeySubmitListener implements View.OnClickListener {
    public final LicenseKeyActivity activity;
    public final TextInputEditText keyInput;

    public LicenseKeySubmitListener(LicenseKeyActivity activity, TextInputEditText keyInput) {
        this.activity = activity;
        this.keyInput = keyInput;
    }

    @Override
    public final void onClick(View v) {
        LicenseViewModel viewModel = activity.viewModel;
        String licenseKey = keyInput.getEditableText().toString();
        AppUtils.validate(viewModel.getApplication());
        viewModel.loadingLiveData.postValue(true);
        LicenseManager licenseManager = viewModel.licenseManagerProvider.get();
        // Locale.ROOT keeps the result independent of the device language; for example, under a
        // Turkish locale "i" would otherwise become a dotted capital rather than "I".
        String upperKey = licenseKey.toUpperCase(Locale.ROOT);
        // The error callback receives the key as typed; only the request carries the upper-cased
        // form.
        ActivationErrorCallback errorCallback = new ActivationErrorCallback(viewModel, licenseKey);
        try {
            String deviceId = licenseManager.keyStore.getDeviceId();
            PaymentApiHolder holder = licenseManager.reporter;
            ActivationLicenseListener licenseListener = new ActivationLicenseListener(licenseManager,
                    deviceId,
                    errorCallback);
            ActivationRequest request = new ActivationRequest(upperKey, deviceId);
            // enqueue returns at once, and the result arrives later through the wrapping callback.
            holder.api.activate(request).enqueue(new app.licensing.LicenseManager(licenseListener));
        } catch (NoSuchAlgorithmException e) {
            errorCallback.onError(new LicenseInternalException(e));
        }
    }
}
