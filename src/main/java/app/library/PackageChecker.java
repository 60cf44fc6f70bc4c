/*
 * Reports whether one fixed package is installed; its name is decoded from StringTable on each
 * call.
 */
package app.library;

import app.crypto.StringTable;
import strings.StringDecoder;

import android.content.Context;
import android.content.pm.PackageManager;

public final class PackageChecker {
    static {
        // Class initialisation runs before isPackageInstalled's first call, so the key is set
        // before any decode.
        StringTable.setKey(-105977573895L);
    }

    // Returns whether the package named by the encoded string is installed
    public static boolean isPackageInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(StringDecoder.decode(-2898358791L, StringTable.encodedStrings), PackageManager.GET_META_DATA);
            return true;
        } catch (PackageManager.NameNotFoundException unused) {
            return false;
        }
    }
}
