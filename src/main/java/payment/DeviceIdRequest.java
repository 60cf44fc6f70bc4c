package payment;

import com.google.gson.annotations.SerializedName;

/**
 * Request body for the demo endpoint, carrying only the device id.
 */
public class DeviceIdRequest {

    @SerializedName("deviceId")
    public final String deviceId;

    public DeviceIdRequest(String deviceId) {
        this.deviceId = deviceId;
    }
}
