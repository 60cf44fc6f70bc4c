package app.licensing;

import app.license2.SignedLicense;
import app.parser.LicenseParser;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.fenleno.car.mp3player.licenses.licensing.exceptions.LicenseNotValidException;
import com.fenleno.car.mp3player.licenses.licensing.exceptions.LicenseRequestException;
import com.fenleno.car.mp3player.licenses.licensing.exceptions.LicenseTransportException;

import java.io.IOException;

import payment.PaymentResponse;

/**
 * Retrofit callback of the trial and activation requests: hands the licence in a successful reply,
 * or the error the reply stands for, to the LicenseListener held in listener.
 */
public final class LicenseManager implements Callback {
    public Object listener;

    public LicenseManager() {
    }

    public LicenseManager(LicenseListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(Call call, Response response) {
        boolean successful = response.raw().isSuccessful();
        LicenseListener listener = (LicenseListener) this.listener;
        // Success needs both a successful HTTP status and a parsed body. A body without a license
        // is reported as LicenseNotValidException.
        if (successful && response.body() != null) {
            SignedLicense license = ((PaymentResponse) response.body()).license;
            if (license != null) {
                listener.onLicense(license);
            } else {
                listener.onError(new LicenseNotValidException("License not found in response"));
            }
        } else {
            // try-with-resources closes the error body on every path. An unreadable body becomes a
            // transport error, and a missing body becomes LicenseRequestException.
            try (ResponseBody body = response.errorBody()) {
                if (body != null) {
                    try {
                        listener.onError(LicenseParser.parse(body.string()));
                    } catch (IOException e) {
                        listener.onError(new LicenseTransportException(e));
                    }
                } else {
                    listener.onError(new LicenseRequestException());
                }
            }
        }

    }

    @Override
    public void onFailure(Call call, Throwable t) {
        // Any network-level failure reaches the listener as a LicenseTransportException.
        LicenseTransportException e = new LicenseTransportException(t);
        ((LicenseListener) this.listener).onError(e);
    }
}
