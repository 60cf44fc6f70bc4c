/*
 * load() opens the asset, parses it as an X.509 certificate and returns its public key, reading
 * the file again on every call. Try-with-resources closes the stream even when parsing fails.
 */
package app.keys;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.security.PublicKey;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;

/**
 * The public key that licences are signed with, read from the licence server's X.509 certificate
 * shipped in the assets. Without that file every licence is refused.
 */
public final class CertificateProvider {
    public static final String CERTIFICATE_ASSET = "license.crt";

    public final Context context;

    public CertificateProvider(Context context) {
        this.context = context;
    }

    public final PublicKey load() throws CertificateException, IOException {
        try (InputStream in = context.getAssets().open(CERTIFICATE_ASSET)) {
            // A missing asset surfaces as IOException, and a malformed one as
            // CertificateException.
            return CertificateFactory.getInstance("X.509").generateCertificate(in).getPublicKey();
        }
    }
}
