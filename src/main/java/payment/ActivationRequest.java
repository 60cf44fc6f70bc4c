package payment;

import com.google.gson.annotations.SerializedName;

/**
 * Body shared by activation and activation reset; both fields are final.
 */
public class ActivationRequest {

    @SerializedName("licenseKey")
    public final String licenseKey;

    @SerializedName("deviceId")
    public final String deviceId;

    public ActivationRequest(String licenseKey, String deviceId) {
        this.licenseKey = licenseKey;
        this.deviceId = deviceId;
    }
}
