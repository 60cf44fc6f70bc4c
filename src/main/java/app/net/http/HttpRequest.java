/*
 * Builds a GET URL from a base URL and a parameter map, sends it over HTTPS, and returns the
 * status code and UTF-8 body text as an HttpResponse. execute calls appendQuery first. It then
 * opens the connection, copies every headers entry into a request property before connect, and
 * reads the body. Its finally block closes the stream and disconnects on every path. headers
 * starts empty and is read only inside execute, so entries must be added before that call.
 */
package app.net.http;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public final class HttpRequest {
    public final String url;
    public final Map<String, String> params;
    public final HashMap headers;

    public HttpRequest(String url, HashMap params) {
        this.url = url;
        this.params = params;
        this.headers = new HashMap();
    }

    public static String appendQuery(String url, Map params) throws UnsupportedEncodingException {
        StringBuilder queryBuilder = new StringBuilder();
        Iterator iterator = params.entrySet().iterator();

        if (iterator.hasNext()) {
            Map.Entry param = (Map.Entry)iterator.next();
            queryBuilder.append((String)param.getKey()).append("=").append(param.getValue() != null ? URLEncoder.encode((String)param.getValue(), "UTF-8") : "");
        }

        while(iterator.hasNext()) {
            Map.Entry param = (Map.Entry)iterator.next();
            queryBuilder.append("&").append((String)param.getKey()).append("=").append(param.getValue() != null ? URLEncoder.encode((String)param.getValue(), "UTF-8") : "");
        }

        String query = queryBuilder.toString();
        if (query.isEmpty()) {
            return url;
        } else if (url.contains("?")) {
            return url + (url.endsWith("&") ? query : "&" + query);
        } else {
            return url + "?" + query;
        }
    }

    public HttpResponse execute() throws IOException {
        InputStream is = null;
        int responseCode = 0;
        String responseBody = null;
        HttpsURLConnection connection = null;

        HttpResponse response;
        try {
            String requestUrl = appendQuery(url, params);
            String debugMsg = "GET Request URL: " + requestUrl;

            // The full URL with its query is logged only when verbose
            // logging is enabled for this tag.
            if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                Log.v("FirebaseCrashlytics", debugMsg, null);
            }

            URL url = new URL(requestUrl);
            // The cast requires an https URL, because an http URL yields a connection that is not
            // an HttpsURLConnection and throws ClassCastException.
            connection = (HttpsURLConnection)url.openConnection();
            // Both timeouts are 10000 ms, so a stalled connect or read ends in an exception after
            // ten seconds instead of blocking the caller.
            connection.setReadTimeout(10000);
            connection.setConnectTimeout(10000);
            connection.setRequestMethod("GET");
            Iterator iterator = headers.entrySet().iterator();

            while(iterator.hasNext()) {
                Map.Entry<String, String> entry = (Map.Entry)iterator.next();
                connection.addRequestProperty(entry.getKey(), entry.getValue());
            }

            connection.connect();
            // For error status codes, getInputStream on the next line throws IOException, so the
            // caller gets the exception, not an HttpResponse.
            responseCode = connection.getResponseCode();
            is = connection.getInputStream();
            if (is != null) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
                char[] buffer = new char[8192];
                StringBuilder responseStringBuilder = new StringBuilder();

                int bytesRead;
                // Reads up to 8192 chars per pass until -1 and appends only the count actually
                // read, so a short last read adds no stale buffer contents.
                while((bytesRead = reader.read(buffer)) != -1) {
                    responseStringBuilder.append(buffer, 0, bytesRead);
                }

                responseBody = responseStringBuilder.toString();
            }

            // responseBody is null here only when the connection gave a null stream.
            response = new HttpResponse(responseCode, responseBody);
        } finally {
            if (is != null) {
                is.close();
            }

            if (connection != null) {
                connection.disconnect();
            }

        }

        return response;
    }
}
