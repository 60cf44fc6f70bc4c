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

/**
 * Handles an availability check. True activates, false fails the handler, and a missing flag or
 * unsuccessful response goes to onFailure.
 */
public final class LicenseCheckCallback implements Callback<AvailabilityResponse> {
    public final FailureHandler holder;

    public LicenseCheckCallback(FailureHandler holder) {
        this.holder = holder;
    }

    @Override
    public final void onResponse(Call<AvailabilityResponse> call, Response<AvailabilityResponse> response) {
        if (response.raw().isSuccessful() && response.body() != null) {
            Boolean available = ((AvailabilityResponse) response.body()).available;
            // A null flag means the body lacked the field, which is treated as an invalid
            // response.
            if (available != null) {
                ActivationHolder handler = holder.holder;
                if (available) {
                    // The handler is assumed to be an ActivationHolder. The result is stored
                    // before countDown, so a thread released by the latch sees it.
                    ActivationHolder activation = handler;
                    FirebaseAnalytics.getInstance(activation.owner.context)
                            .a(StringDecoder.decode(-59386512747182L, StringTable.data), null);
                    androidx.work.ListenableWorker.Result result = androidx.work.ListenableWorker.Result.success();
                    activation.results[0] = result;
                    activation.latch.countDown();
                } else {
                    handler.fail();
                }
            } else {
                holder.onFailure(new LicenseRequestException("Invalid check response"));
            }
        } else {
            // Non-successful HTTP responses carry the raw status message.
            holder.onFailure(new LicenseRequestException(response.raw().message()));
        }
    }

    @Override
    public final void onFailure(Call<AvailabilityResponse> call, Throwable t) {
        holder.onFailure(t);
    }
}
