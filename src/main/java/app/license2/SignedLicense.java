package app.license2;

import serialization.JsonName;

public class SignedLicense {
  @JsonName("data")
  public String data;
  @JsonName("sign")
  public String signature;
}
