package payment;

import com.google.gson.annotations.SerializedName;

import app.license2.SignedLicense;

/**
 * Reply to both the demo and the activation calls in PaymentApi.
 */
public class PaymentResponse {

    @SerializedName("status")
    public int status;

    @SerializedName("message")
    public String message;

    @SerializedName("license")
    public SignedLicense license;
}
