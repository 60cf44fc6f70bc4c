/*
 * Signs each request that passes through an OkHttp client with the current time. intercept formats
 * the time using a pattern and time zone fetched by StringDecoder from StringTable. It hashes that
 * text plus a fixed decoded suffix with a digest algorithm whose name is also decoded, then adds
 * the time and the hex digest as two headers. Failures of any kind, checked ones included, leave
 * intercept unwrapped.
 */
package payment;

import app.crypto.StringTable;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import app.license2.HexUtils;

import strings.StringDecoder;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Adds a formatted timestamp header and a digest of that timestamp as a signature header to each request.
 */
public final class TimestampSigningInterceptor implements Interceptor {
    static {
        // Runs once at class load, before intercept first reads StringTable.encodedTable.
        StringTable.applyKey(-173100260195989L);
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) {
        try {
            Request request = chain.request();
            Calendar calendar = Calendar.getInstance();
            String[] table;
            // table is captured here and reused for every later decode in this call. A new
            // SimpleDateFormat per call avoids sharing a formatter, which is not thread-safe,
            // across concurrent requests.
            DateFormat formatter = new SimpleDateFormat(StringDecoder.decode(-172138187521685L, table = StringTable.encodedTable), Locale.US);
            formatter.setTimeZone(TimeZone.getTimeZone(StringDecoder.decode(-172155367390869L, table)));
            String timestamp = formatter.format(calendar.getTime());
            Request signedRequest;
            try {
                // The digest covers the formatted time plus the suffix, so the signature changes
                // whenever the formatted time does.
                String input = timestamp + StringDecoder.decode(-172387295624853L, table);
                MessageDigest digest = MessageDigest.getInstance(StringDecoder.decode(-172284216409749L, table));
                digest.update(input.getBytes(StandardCharsets.UTF_8));
                String signature = HexUtils.toHex(digest.digest());
                Request.Builder builder = request.newBuilder();
                String timestampHeader = StringDecoder.decode(-172236971769493L, table);
                builder.header(timestampHeader, timestamp);
                String signatureHeader = StringDecoder.decode(-172224086867605L, table);
                builder.header(signatureHeader, signature);
                signedRequest = builder.build();
            } catch (NoSuchAlgorithmException e) {
                // A missing digest algorithm surfaces as an IOException.
                throw new IOException(e);
            }
            return chain.proceed(signedRequest);
        } catch (Throwable thrown) {
            // sneakyThrow never returns, so this throw only ends the method; the original
            // throwable propagates unchanged.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
