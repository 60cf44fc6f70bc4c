/*
 * Maps a licence server error body to a LicenseException without throwing. The body is parsed as a
 * PaymentResponse and its status selects the exception subclass. A body that cannot be read
 * becomes a LicenseRequestException carrying the raw text.
 */
package app.parser;

import com.fenleno.car.mp3player.licenses.licensing.exceptions.LicenseActivationsExceededException;
import com.fenleno.car.mp3player.licenses.licensing.exceptions.LicenseBlockedException;
import com.fenleno.car.mp3player.licenses.licensing.exceptions.LicenseDeviceNotLicensedException;
import com.fenleno.car.mp3player.licenses.licensing.exceptions.LicenseException;
import com.fenleno.car.mp3player.licenses.licensing.exceptions.LicenseExpiredException;
import com.fenleno.car.mp3player.licenses.licensing.exceptions.LicenseRequestException;
import com.fenleno.car.mp3player.licenses.licensing.exceptions.LicenseServerException;
import com.fenleno.car.mp3player.licenses.licensing.exceptions.LicenseTooManyTriesException;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import payment.PaymentResponse;

/**
 * Turns the licence server's error reply, a PaymentResponse {"status", "message"}, into the
 * exception for its status.
 */
public final class LicenseParser {
    /**
     * Status codes as the server sends them; each must match the server's numbering for the right
     * exception to be chosen.
     */
    public static final int STATUS_EXPIRED = 1;
    public static final int STATUS_ACTIVATIONS_EXCEEDED = 2;
    public static final int STATUS_BLOCKED = 3;
    public static final int STATUS_TOO_MANY_TRIES = 4;
    public static final int STATUS_DEVICE_NOT_LICENSED = 5;

    /**
     * Returns the exception rather than throwing it; malformed JSON never escapes, and the caller
     * decides whether to throw the result or pass it to LicenseCallback.onError.
     */
    public static LicenseException parse(String body) {
        PaymentResponse reply;
        try {
            // Gson returns null for a null body and throws JsonParseException for malformed text;
            // both cases leave reply null.
            reply = new Gson().fromJson(body, PaymentResponse.class);
        } catch (JsonParseException e) {
            reply = null;
        }
        if (reply == null) {
            // The exception carries the raw body so the failure shows what the server sent.
            return new LicenseRequestException(body);
        }
        // Example: {"status":3} gives LicenseBlockedException, while any status outside 1 to 5,
        // e.g. 0 or 7, gives LicenseServerException; the message field is never read.
        switch (reply.status) {
            case STATUS_EXPIRED:
                return new LicenseExpiredException();
            case STATUS_ACTIVATIONS_EXCEEDED:
                return new LicenseActivationsExceededException();
            case STATUS_BLOCKED:
                return new LicenseBlockedException();
            case STATUS_TOO_MANY_TRIES:
                return new LicenseTooManyTriesException();
            case STATUS_DEVICE_NOT_LICENSED:
                return new LicenseDeviceNotLicensedException();
            default:
                return new LicenseServerException();
        }
    }
}
