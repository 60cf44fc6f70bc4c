/*
 * Request body for the activation and activation-reset endpoints, pairing a license key with a
 * device id.
 */
package payment;

import jsonnames.JsonKey;

public class ActivationRequest {

    @JsonKey("licenseKey")
    public final String licenseKey;

    @JsonKey("deviceId")
    public final String deviceId;

    public ActivationRequest(String licenseKey, String deviceId) {
        this.licenseKey = licenseKey;
        this.deviceId = deviceId;
    }
}
