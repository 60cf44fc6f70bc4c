/*
 * Request body for the demo endpoint, carrying only a device id.
 */
package payment;

import jsonnames.JsonKey;

public class DeviceIdRequest {

    @JsonKey("deviceId")
    public final String deviceId;

    public DeviceIdRequest(String deviceId) {
        this.deviceId = deviceId;
    }
}
