/*
 * Holds the fields of a parsed license, each tied to a JSON key by its annotation; only the
 * creation time, device hash, order id and type can be read back through getters.
 */
package app.license2;

import java.util.List;

import serialization.JsonName;

public class LicenseData {
  @JsonName("version")
  private String version;
  @JsonName("deviceIdHash")
  private String deviceIdHash;
  @JsonName("createdAt")
  private long createdAt;
  @JsonName("orderId")
  private String orderId;
  @JsonName("validity")
  private List<String> validity;
  @JsonName("type")
  private String type;
  @JsonName("modules")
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
