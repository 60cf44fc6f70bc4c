/*
 * Checks an RSA signature over a SignedLicense and, only if it matches, parses the signed JSON
 * into LicenseData. Both the payload and the signature arrive as Base64 text, and the signature is
 * checked against the UTF-8 bytes of the decoded payload. The remaining static helpers are
 * independent of verification: a probe for the Android runtime, a value accumulator that grows
 * into a list, and a byte escaper that produces quoted-literal text.
 */
package app.license2;

import common.ValueSupplier;
import android.util.Base64;
import com.google.android.gms.internal.measurement.A4_2;
import com.google.android.gms.internal.measurement.B4_2;
import com.google.android.gms.internal.measurement.R2_2;
import com.fenleno.car.mp3player.licenses.licensing.exceptions.LicenseMalformedException;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.util.ArrayList;
import json.JsonMapper;

public class LicenseVerifier implements ValueSupplier {
  public static LicenseData verify(SignedLicense license, PublicKey key) throws LicenseMalformedException, NoSuchAlgorithmException, SignatureException, InvalidKeyException {
    try {
      // Flag 2 is Base64.NO_WRAP. Malformed Base64 throws IllegalArgumentException, which none of
      // the catch blocks handle, so it reaches the caller unwrapped.
      String data = new String(Base64.decode(license.data, 2));
      byte[] signatureBytes = Base64.decode(license.signature, 2);
      Signature signature = Signature.getInstance("SHA1WithRSA");
      signature.initVerify(key);
      signature.update(data.getBytes(StandardCharsets.UTF_8));
      // JSON is parsed only after verify succeeds, so an unsigned or altered payload never becomes
      // LicenseData and instead raises LicenseMalformedException.
      if (signature.verify(signatureBytes)) {
        return new JsonMapper().fromJson(data, LicenseData.class);
      }
      throw new LicenseMalformedException("Signature is invalid");
    } catch (NoSuchAlgorithmException e) {
      throw new LicenseMalformedException("Failed to decode license", e);
    } catch (SignatureException e) {
      throw new LicenseMalformedException("Failed to decode license", e);
    } catch (InvalidKeyException e) {
      throw new LicenseMalformedException("Failed to decode license", e);
    }
  }

  public static boolean isAndroidRuntime() {
    boolean result = false;
    try {
      // A null loader means the bootstrap loader is searched, and false means the class is not
      // initialized. Any exception, such as ClassNotFoundException, yields false.
      Class.forName("android.app.Application", false, null);
      result = true;
    } catch (Exception e) {
      result = false;
    }
    return result;
  }

  /**
   * Accumulates values into one slot. A null field becomes the value itself, an existing ArrayList
   * grows in place, and a single earlier value is promoted to a new list. For example,
   * appendValue(null, a) gives a, then appendValue(a, b) gives [a, b], then appendValue of that
   * list and c returns the same list, now [a, b, c].
   */
  public static final Object appendValue(Object field, Object value) {
    ArrayList list;
    Object obj;

    if (field == null) {
      obj = value;
    } else {
      if (field instanceof ArrayList) {
        list = (ArrayList) field;
        list.add(value);
        return field;
      }
      list = new ArrayList(4);
      list.add(field);
      list.add(value);
      obj = list;
    }
    return obj;
  }

  /**
   * Copies printable ASCII bytes as they are. Quotes, backslash and the C control characters get
   * backslash escapes, and every other byte becomes a three-digit octal escape.
   */
  public static String escapeBytes(R2_2 bytes) {
    StringBuilder builder = new StringBuilder(bytes.t());
    for (int i = 0; i < bytes.t(); i++) {
      byte b = bytes.e(i);
      switch (b) {
        case 34:
          builder.append("\\\"");
          break;
        case 39:
          builder.append("\\'");
          break;
        case 92:
          builder.append("\\\\");
          break;
        case 7:
          builder.append("\\a");
          break;
        case 8:
          builder.append("\\b");
          break;
        case 9:
          builder.append("\\t");
          break;
        case 10:
          builder.append("\\n");
          break;
        case 11:
          builder.append("\\v");
          break;
        case 12:
          builder.append("\\f");
          break;
        case 13:
          builder.append("\\r");
          break;
        default:
          // Non-printable bytes are written as three-digit octal escapes.
          if (b < 32 || b > 126) {
            builder.append('\\');
            // Bytes are signed, so b >>> 6 & 0x3 keeps only the top two bits. For example, byte
            // 0xC8 (-56) gives the digits 3, 1 and 0 and is written \310.
            builder.append((char)((b >>> 6 & 0x3) + 48));
            builder.append((char)((b >>> 3 & 0x7) + 48));
            builder.append((char)((b & 0x7) + 48));
            break;
          }
          builder.append((char)b);
          break;
      }
    }
    return builder.toString();
  }

  @Override
  public Object get() {
    return ((A4_2) B4_2.v.get()).R();
  }
}
