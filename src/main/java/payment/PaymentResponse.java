/*
 * Reply body of the demo and activation endpoints: status code, message and signed license.
 */
package payment;

import jsonnames.JsonKey;

import app.license2.SignedLicense;

public class PaymentResponse {

    @JsonKey("status")
    public int status;

    @JsonKey("message")
    public String message;

    @JsonKey("license")
    public SignedLicense license;
}
