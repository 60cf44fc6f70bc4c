/*
 * Builds an X509TrustManager whose only trust anchor is the one certificate read from the given
 * stream. The certificate goes into a fresh, empty key store, and the stream is closed on both the
 * success path and the failure path. That key store then initializes a TrustManagerFactory of the
 * platform's default algorithm, and the first trust manager it returns is handed back.
 */
package app.licensing;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class CertificateTrustManager {
    public static X509TrustManager loadTrustManager(InputStream inputStream) throws IOException, KeyStoreException, NoSuchAlgorithmException, CertificateException {
        CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
        KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        // Loading with null creates an empty key store; without this load, setCertificateEntry
        // throws KeyStoreException.
        keyStore.load(null);
        try {
            keyStore.setCertificateEntry("cacrt", (X509Certificate) certificateFactory.generateCertificate(inputStream));
        } catch (Throwable error) {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Throwable closeError) {
                    // A close failure is attached as suppressed, so the parse or store error stays
                    // the one that is thrown.
                    error.addSuppressed(closeError);
                }
            }
            throw error;
        }
        if (inputStream != null) {
            inputStream.close();
        }

        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagerFactory.init(keyStore);
        return (X509TrustManager) trustManagerFactory.getTrustManagers()[0];
    }
}
