/*
 * Verifies signed licenses, keeps the accepted one as JSON in SharedPreferences and answers later
 * queries from that stored copy. verifyLicense checks the signature with the loaded certificate,
 * sorts the license by type, stores it and reports the outcome through a LicenseCallback.
 * loadLicense, isLicensed and isInGracePeriod re-parse the stored JSON on each call, and
 * clearLicense removes an entry. importLicense copies a raw value from a KeyValueStore into the
 * preferences without verifying it.
 */
package app.license;

import android.content.Context;
import android.content.SharedPreferences;

import app.crash.CrashReporter;
import app.crypto.StringTable;
import app.keys.CertificateProvider;
import app.keys.DeviceIdProvider;
import app.license2.LicenseData;
import app.license2.LicenseJsonHelper;
import app.license2.LicenseVerifier;
import app.license2.SignedLicense;
import app.licensing.PaymentApiHolder;
import app.storage.KeyValueStore;
import strings.StringDecoder;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.fenleno.car.mp3player.licenses.licensing.exceptions.LicenseInternalException;
import com.fenleno.car.mp3player.licenses.licensing.exceptions.LicenseMalformedException;
import com.fenleno.car.mp3player.licenses.licensing.exceptions.LicenseNotValidException;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SignatureException;
import java.security.cert.CertificateException;
import java.util.Date;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class LicenseManager {
    public static final Logger LOG;
    public final Context context;
    public final CertificateProvider verifier;
    public final DeviceIdProvider keyStore;
    public final SharedPreferences prefs;
    public final PaymentApiHolder reporter;

    static {
        StringTable.decode(-172559094316693L);
        LOG = LoggerFactory.getLogger(LicenseManager.class);
    }

    public LicenseManager(Context context, CertificateProvider certificateProvider, DeviceIdProvider keyStoreAccess, SharedPreferences sharedPreferences, PaymentApiHolder licenseHolder) {
        this.context = context;
        this.verifier = certificateProvider;
        this.keyStore = keyStoreAccess;
        this.prefs = sharedPreferences;
        this.reporter = licenseHolder;
    }

    public static void verifyLicense(LicenseManager manager, SignedLicense signedLicense, String str, LicenseCallback licensingCallback) {
        // Throws NullPointerException at once if manager is null, before any callback runs.
        manager.getClass();
        try {
            // A null result means the license was not accepted. Exceptions from loading the
            // certificate or checking the signature go to the catch blocks below.
            LicenseData license = LicenseVerifier.verify(signedLicense, manager.verifier.load());
            String[] strArr = StringTable.encodedTable;
            if (license == null) {
                licensingCallback.onError(new LicenseNotValidException(StringDecoder.decode(-171979273731733L, strArr)));
                return;
            }
            boolean equals = StringDecoder.decode(-171167524912789L, strArr).equals(license.getType());
            SharedPreferences prefs = manager.prefs;
            // Two of the three accepted types are tied to a device. Objects.equals compares the
            // license's hash with str, so a null hash matches only a null str. The middle type is
            // stored with no device check.
            if (equals) {
                if (Objects.equals(license.getDeviceIdHash(), str)) {
                    // apply() updates the in-memory preferences at once and writes to disk in the
                    // background, so reads made after the callback see the new value.
                    prefs.edit().putString(StringDecoder.decode(-171137460141717L, strArr), LicenseJsonHelper.toJson(license)).apply();
                    licensingCallback.onDeviceLicenseValid();
                    return;
                }
                licensingCallback.onError(new LicenseNotValidException(StringDecoder.decode(-171240539356821L, strArr)));
                return;
            }
            if (StringDecoder.decode(-171201884651157L, strArr).equals(license.getType())) {
                prefs.edit().putString(StringDecoder.decode(-171188999749269L, strArr), LicenseJsonHelper.toJson(license)).apply();
                licensingCallback.onLicenseValid();
                return;
            }
            if (StringDecoder.decode(-171017201057429L, strArr).equals(license.getType())) {
                if (Objects.equals(license.getDeviceIdHash(), str)) {
                    prefs.edit().putString(StringDecoder.decode(-171094510468757L, strArr), LicenseJsonHelper.toJson(license)).apply();
                    licensingCallback.onDeviceLicenseValid();
                    return;
                }
                licensingCallback.onError(new LicenseNotValidException(StringDecoder.decode(-171060150730389L, strArr)));
                return;
            }
            // Any other type, including a null type, ends as not valid.
            licensingCallback.onError(new LicenseNotValidException(StringDecoder.decode(-171055855763093L, strArr)));
        } catch (LicenseMalformedException e) {
            CrashReporter.getInstance().report(e);
            licensingCallback.onError(e);
        } catch (CertificateException | IOException | NoSuchAlgorithmException | SignatureException | InvalidKeyException e2) {
            CrashReporter.getInstance().report(e2);
            licensingCallback.onError(new LicenseInternalException(e2));
        }
    }

    public static boolean importLicense(KeyValueStore store, SharedPreferences sharedPreferences) {
        String[] strArr = StringTable.encodedTable;
        String value = store.getString(StringDecoder.decode(-172511849676437L, strArr), StringDecoder.decode(-172614928891541L, strArr));
        // A value of two characters or fewer counts as no license: false is returned and nothing
        // is written.
        if (value.length() <= 2) {
            return false;
        }
        sharedPreferences.edit().putString(StringDecoder.decode(-172593454055061L, strArr), value).apply();
        return true;
    }

    public final PurchaseInfo loadLicense() {
        String[] strArr = StringTable.encodedTable;
        LicenseData fromJson = LicenseJsonHelper.fromJson(this.prefs.getString(StringDecoder.decode(-171639971315349L, strArr), StringDecoder.decode(-171605611576981L, strArr)));
        return new PurchaseInfo(new ProductInfo(fromJson.getDeviceIdHash()), fromJson.getType(), fromJson.getOrderId(), fromJson.getCreatedAt());
    }

    public final boolean isInGracePeriod() {
        LicenseData fromJson = LicenseJsonHelper.fromJson(this.prefs.getString(StringDecoder.decode(-171476762558101L, StringTable.encodedTable), StringDecoder.decode(-171304963866261L, StringTable.encodedTable)));
        if (fromJson != null && StringDecoder.decode(-171283489029781L, StringTable.encodedTable).equals(fromJson.getType())) {
            // 604800000 ms is seven days, so createdAt now holds the moment the grace window ends.
            long createdAt = 604800000 + fromJson.getCreatedAt();
            Date date = new Date();
            // True only when that end lies in the future and less than 14 days (1209600000 ms)
            // away. Created two days ago gives an end five days ahead, so true. Created eight days
            // ago gives an end already past, so false. A creation time eight days in the future
            // gives an end fifteen days ahead, so false.
            if (createdAt - date.getTime() <= 0 || createdAt - date.getTime() >= 1209600000) {
                return false;
            }
            return true;
        }
        return false;
    }

    public final boolean isLicensed() {
        String[] strArr = StringTable.encodedTable;
        LicenseData fromJson = LicenseJsonHelper.fromJson(this.prefs.getString(StringDecoder.decode(-170523279818389L, strArr), StringDecoder.decode(-171450992754325L, strArr)));
        // Only two of the type names count as licensed. A missing or unparsable entry, or any
        // other type, gives false.
        return fromJson != null && (StringDecoder.decode(-171429517917845L, strArr).equals(fromJson.getType()) || StringDecoder.decode(-171399453146773L, strArr).equals(fromJson.getType()));
    }

    public final void clearLicense() {
        FirebaseAnalytics.getInstance(this.context).a(StringDecoder.decode(-171579841773205L, StringTable.encodedTable), null);
        // Removes a single preference entry; anything stored under other keys is left in place.
        this.prefs.edit().remove(StringDecoder.decode(-171536892100245L, StringTable.encodedTable)).apply();
    }
}
