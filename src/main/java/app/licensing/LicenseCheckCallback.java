/*
 * Handles the server's answer to a license availability check and settles a pending activation. A
 * true flag logs an analytics event, records a success result in the shared activation and
 * releases its latch. A false flag makes the activation fail. A missing flag, an HTTP error or a
 * transport error reaches the failure handler as an exception.
 */
package app.licensing;

import strings.StringDecoder;
import app.crypto.StringTable;
import app.license.FailureHandler;
import app.activation.ActivationHolder;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.fenleno.car.mp3player.licenses.licensing.exceptions.LicenseRequestException;

import payment.AvailabilityResponse;

public final class LicenseCheckCallback implements Callback<AvailabilityResponse> {
    public final FailureHandler failureHandler;

    public LicenseCheckCallback(FailureHandler failureHandler) {
        this.failureHandler = failureHandler;
    }

    @Override
    public final void onResponse(Call<AvailabilityResponse> call, Response<AvailabilityResponse> response) {
        // Both a 2xx status and a parsed body are required; otherwise the HTTP status message
        // becomes the exception text.
        if (response.raw().isSuccessful() && response.body() != null) {
            Boolean available = response.body().available;
            // The flag is a Boolean, so a body without it gives null, which is reported as an
            // invalid response rather than treated as false.
            if (available != null) {
                ActivationHolder activation = failureHandler.activation;
                if (available) {
                    // The result is stored before countDown, so a thread released by the latch
                    // sees it.
                    FirebaseAnalytics.getInstance(activation.licenseManager.context)
                            .a(StringDecoder.decode(-59386512747182L, StringTable.data), null);
                    activation.results[0] = androidx.work.ListenableWorker.Result.success();
                    activation.latch.countDown();
                } else {
                    activation.fail();
                }
            } else {
                failureHandler.onFailure(new LicenseRequestException("Invalid check response"));
            }
        } else {
            failureHandler.onFailure(new LicenseRequestException(response.raw().message()));
        }
    }

    @Override
    public final void onFailure(Call<AvailabilityResponse> call, Throwable t) {
        failureHandler.onFailure(t);
    }
}
