package app.license2;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class LicenseData {
  @SerializedName("version")
  private String version;
  @SerializedName("deviceIdHash")
  private String deviceIdHash;
  @SerializedName("createdAt")
  private long createdAt;
  @SerializedName("orderId")
  private String orderId;
  @SerializedName("validity")
  private List<String> validity;
  @SerializedName("type")
  private String type;
  @SerializedName("modules")
  private List<Object> modules;

  public final long getCreatedAt() {
    return this.createdAt;
  }

  public final String getDeviceIdHash() {
    return this.deviceIdHash;
  }

  public final String getOrderId() {
    return this.orderId;
  }

  public final String getType() {
    return this.type;
  }
}
