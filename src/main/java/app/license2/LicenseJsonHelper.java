/*
 * Converts LicenseData to and from JSON through JsonMapper and reads or writes typed values in an
 * Android Bundle. getBundleValue returns a stored value only if it matches the expected class and
 * otherwise fails loudly. putBundleValue always stores under the fixed key "value". get hands back
 * a value taken from J4_2.v.
 */
package app.license2;

import common.ValueSupplier;
import android.os.Bundle;
import com.google.android.gms.internal.measurement.J4_2;
import com.google.android.gms.internal.measurement.M4_2;
import com.google.gson.JsonIOException;
import java.io.IOException;
import java.io.StringWriter;
import json.JsonMapper;
import app.util.TextConcat;

public final class LicenseJsonHelper implements ValueSupplier {
  public static LicenseData fromJson(String json) {
    return new JsonMapper().fromJson(json, LicenseData.class);
  }

  public static String toJson(LicenseData license) {
    JsonMapper gson = new JsonMapper();
    // The runtime class is passed as the type, so the object is written as whatever class it
    // actually has.
    Class type = license.getClass();
    StringWriter writer = new StringWriter();
    try {
      gson.toJson(license, type, gson.newJsonWriter(writer));
    } catch (IOException e) {
      // The writer's checked IOException is rethrown unchecked, so callers need no throws clause.
      throw new JsonIOException(e);
    }
    return writer.toString();
  }

  public static Object getBundleValue(Bundle bundle, String key, Class expectedType, Object defaultValue) {
    Object value = bundle.get(key);
    // A missing key and a key stored with null both yield defaultValue.
    if (value == null) {
      return defaultValue;
    }
    // isAssignableFrom also accepts subclasses, so an Integer value passes when Number is
    // expected; any other type throws IllegalStateException naming the key and both classes.
    if (expectedType.isAssignableFrom(value.getClass())) {
      return value;
    }
    String expectedName = expectedType.getCanonicalName();
    String actualName = value.getClass().getCanonicalName();
    throw new IllegalStateException(TextConcat.concat(new StringBuilder("Invalid conditional user property field type. '").append(key).append("' expected [").append(expectedName).append("] but was ["), actualName, "]"));
  }


  public static void putBundleValue(Bundle data, Object val) {
    // Doubles and Longs keep their numeric type; anything else, Integer included, is stored as its
    // toString text, and a null val throws NullPointerException.
    if (val instanceof Double) {
      data.putDouble("value", ((Double)val).doubleValue());
      return;
    }
    if (val instanceof Long) {
      data.putLong("value", ((Long)val).longValue());
      return;
    }
    data.putString("value", val.toString());
  }

  @Override
  public Object get() {
    return ((M4_2) J4_2.v.get()).c();
  }
}
