package covers;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Last.fm web service the cover lookup calls (not reachable here), for local runs
 * and tests. It answers album.getInfo and track.getInfo from a folder of images named
 * "Artist - Album.png" (or .jpg): album.getInfo looks up artist and album, track.getInfo artist and
 * track title. Found: the reply names the image, served under /image/. Not found: 404. No api_key:
 * 403. Replies say "no-store", so any caching is the client's own. Point the app at it with the
 * system property mp3carplayer.covers.url = {@link #baseUrl()}.
 */
public final class CoverServerStandIn {
    private final File folder;
    private final HttpServer server;
    /** "METHOD path?query User-Agent" of each request, in order. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    public CoverServerStandIn(File folder) throws IOException {
        this.folder = folder;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/2.0/", this::api);
        server.createContext("/image/", this::image);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/2.0/";
    }

    public void stop() {
        server.stop(0);
    }

    private void api(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " "
                + exchange.getRequestHeaders().getFirst("User-Agent"));
        Map<String, String> params = new HashMap<>();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] kv = pair.split("=", 2);
            params.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        // Any non-empty key passes; Last.fm rejects keys it has not issued.
        if (params.get("api_key") == null || params.get("api_key").isEmpty()) {
            reply(exchange, 403, "application/json", "{\"error\":10,\"message\":\"Invalid API key\"}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String artist = params.get("artist");
        // Any method other than album.getInfo is answered as track.getInfo; Last.fm answers an
        // unknown method with an error.
        boolean album = "album.getInfo".equals(params.get("method"));
        String name = album ? params.get("album") : params.get("track");
        File image = find(artist + " - " + name);
        if (image == null) {
            reply(exchange, 404, "application/json", "{\"error\":6,\"message\":\"Not found\"}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/image/" + image.getName();
        // Only one extralarge image is listed; Last.fm lists the image at several sizes.
        String albumJson = "{\"name\":" + quote(name) + ",\"title\":" + quote(name) + ",\"artist\":" + quote(artist)
                + ",\"image\":[{\"#text\":" + quote(url) + ",\"size\":\"extralarge\"}]}";
        String body = album ? "{\"album\":" + albumJson + "}"
                : "{\"track\":{\"name\":" + quote(name) + ",\"duration\":0,\"artist\":{\"name\":" + quote(artist)
                + "},\"album\":" + albumJson + "}}";
        reply(exchange, 200, "application/json", body.getBytes(StandardCharsets.UTF_8));
    }

    private void image(HttpExchange exchange) throws IOException {
        String name = URLDecoder.decode(exchange.getRequestURI().getPath().substring("/image/".length()), "UTF-8");
        requests.add("GET /image/" + name);
        File file = new File(folder, name);
        if (!file.isFile() || !file.getParentFile().equals(folder)) {
            reply(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        reply(exchange, 200, name.endsWith(".png") ? "image/png" : "image/jpeg", Files.readAllBytes(file.toPath()));
    }

    private File find(String baseName) {
        File[] files = folder.listFiles();
        for (File file : files == null ? new File[0] : files) {
            String name = file.getName();
            int dot = name.lastIndexOf('.');
            if (dot > 0 && name.substring(0, dot).equalsIgnoreCase(baseName)) {
                return file;
            }
        }
        return null;
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static void reply(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.getResponseHeaders().set("Cache-Control", "no-store");
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
