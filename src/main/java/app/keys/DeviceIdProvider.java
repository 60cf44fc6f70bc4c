/*
 * getDeviceId() reads ANDROID_ID from the secure settings, hashes its UTF-8 bytes with SHA-256,
 * and hex-encodes the 32-byte digest through HexUtils. The same id therefore always gives the same
 * result.
 */
package app.keys;

import android.content.Context;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import app.license2.HexUtils;

/**
 * The id a licence is bound to: a SHA-256 hash, in upper-case hex, of the device's Android id.
 */
public final class DeviceIdProvider {
    public final Context context;

    public DeviceIdProvider(Context context) {
        this.context = context;
    }

    public final String getDeviceId() throws NoSuchAlgorithmException {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        // String.valueOf turns a null id into the text "null", so hashing still succeeds when no
        // id is set.
        return HexUtils.toHex(digest.digest(String.valueOf(androidId).getBytes(StandardCharsets.UTF_8)));
    }
}
