/*
 * Request body for the check endpoint: device id, createdAt value and model.
 */
package payment;

import jsonnames.JsonKey;

public class DeviceInfo {

    @JsonKey("deviceId")
    public String deviceId;

    @JsonKey("createdAt")
    public long createdAt;

    @JsonKey("model")
    public String model;
}
