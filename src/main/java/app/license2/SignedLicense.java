package app.license2;

import com.google.gson.annotations.SerializedName;

public class SignedLicense {
  @SerializedName("data")
  public String data;
  @SerializedName("sign")
  public String signature;
}
