package payment;

import com.google.gson.annotations.SerializedName;

/**
 * Request body for the availability check; each field is sent under its JsonKey name.
 */
public class DeviceInfo {

    @SerializedName("deviceId")
    public String deviceId;

    @SerializedName("createdAt")
    public long createdAt;

    @SerializedName("model")
    public String model;
}
