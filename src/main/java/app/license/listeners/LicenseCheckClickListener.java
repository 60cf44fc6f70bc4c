/*
 * Starts a demo license request when clicked. It shows the progress bar, raises the view model's
 * loading flag, reads the device id from the license manager's key store, and enqueues a demo call
 * on the payment API with a DeviceIdRequest. Responses reach a DemoLicenseListener that holds the
 * manager, the device id and a LicenseErrorCallback bound to the view model. If the device id
 * cannot be produced, the exception goes to the crash reporter and is passed on as a
 * LicenseInternalException to that same error callback.
 */
package app.license.listeners;

import android.view.View;
import android.widget.ProgressBar;

import com.fenleno.car.mp3player.licenses.licensing.exceptions.LicenseInternalException;

import java.security.NoSuchAlgorithmException;

import app.license.LicenseManager;
import app.license.DemoLicenseListener;
import app.licensing.PaymentApiHolder;
import app.crash.CrashReporter;
import payment.DeviceIdRequest;
import retrofit2.Call;
import app.playback4.LicenseErrorCallback;
import app.playback4.LicenseViewModel;

public final class LicenseCheckClickListener implements View.OnClickListener {
    public final ProgressBar progressBar;
    public final LicenseViewModel viewModel;

    public LicenseCheckClickListener(ProgressBar progressBar, LicenseViewModel viewModel) {
        this.progressBar = progressBar;
        this.viewModel = viewModel;
    }

    @Override
    public final void onClick(View v) {
        // Both the local bar and loadingLiveData are raised before any work, so observers of the
        // view model see the request as in progress; postValue may be called from any thread.
        progressBar.setVisibility(View.VISIBLE);
        viewModel.loadingLiveData.postValue(true);
        LicenseManager licenseManager = viewModel.licenseManagerProvider.get();
        // Created before the try so that both the listener and the catch branch report to the same
        // callback.
        LicenseErrorCallback licenseErrorCallback = new LicenseErrorCallback(viewModel);
        try {
            // getDeviceId is where the NoSuchAlgorithmException handled below can arise.
            String deviceId = licenseManager.keyStore.getDeviceId();
            PaymentApiHolder holder = licenseManager.reporter;
            DemoLicenseListener licenseListener = new DemoLicenseListener(licenseManager,
                    deviceId,
                    licenseErrorCallback);
            DeviceIdRequest request = new DeviceIdRequest(deviceId);
            Call<payment.PaymentResponse> call = holder.api.demo(request);
            app.licensing.LicenseManager responseCallback = new app.licensing.LicenseManager();
            // Results of the call reach licenseListener through this handler field.
            responseCallback.listener = licenseListener;
            // Retrofit's enqueue runs the call asynchronously, so onClick returns before any
            // response arrives.
            call.enqueue(responseCallback);
        } catch (NoSuchAlgorithmException e) {
            CrashReporter.getInstance().report(e);
            licenseErrorCallback.onError(new LicenseInternalException(e));
        }
    }
}
