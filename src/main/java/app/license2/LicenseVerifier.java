package app.license2;

import android.util.Base64;
import com.fenleno.car.mp3player.licenses.licensing.exceptions.LicenseMalformedException;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.util.ArrayList;
import com.google.gson.Gson;

public class LicenseVerifier {
  public static LicenseData verify(SignedLicense license, PublicKey key) throws LicenseMalformedException {
    try {
      String data = new String(Base64.decode(license.data, 2));
      byte[] signatureBytes = Base64.decode(license.signature, 2);
      Signature signature = Signature.getInstance("SHA1WithRSA");
      signature.initVerify(key);
      signature.update(data.getBytes(StandardCharsets.UTF_8));
      if (signature.verify(signatureBytes)) {
        return new Gson().fromJson(data, LicenseData.class);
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
      Class.forName("android.app.Application", false, null);
      result = true;
    } catch (Exception e) {
      result = false;
    }
    return result;
  }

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

}
