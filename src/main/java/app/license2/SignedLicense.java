/*
 * Carries a license as Base64 JSON data plus a Base64 signature read from the key "sign".
 */
package app.license2;

import serialization.JsonName;

public class SignedLicense {
  @JsonName("data")
  public String data;
  @com.google.gson.annotations.SerializedName("sign")
  public String signature;
}
