package payment.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the licence server (the real one can't be had): a small HTTP server on this machine
 * that speaks the app's PaymentApi and refuses every request. A trial or an activation is answered
 * with an error reply (status 5, device not licensed), a licence check with {"available": false},
 * an activations reset with {"success": false}. It never hands out a licence.
 * start() also sets the system property that points the app's licence client at it.
 */
public final class RefusingLicenseServer implements AutoCloseable {
    public static final String SERVER_PROPERTY = "mp3carplayer.license.server";
    public static final String NOT_LICENSED = "{\"status\":5,\"message\":\"Device not licensed\"}";

    public final HttpServer server;

    private RefusingLicenseServer(HttpServer server) {
        this.server = server;
    }

    public static RefusingLicenseServer start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/api/payment/demo", exchange -> reply(exchange, 403, NOT_LICENSED));
        server.createContext("/api/payment/activation", exchange -> {
            if (exchange.getRequestURI().getPath().equals("/api/payment/activation/reset")) {
                reply(exchange, 200, "{\"success\":false}");
            } else {
                reply(exchange, 403, NOT_LICENSED);
            }
        });
        server.createContext("/api/payment/check", exchange -> reply(exchange, 200, "{\"available\":false}"));
        server.start();
        RefusingLicenseServer standIn = new RefusingLicenseServer(server);
        System.setProperty(SERVER_PROPERTY, standIn.baseUrl());
        return standIn;
    }

    public String baseUrl() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    private static void reply(HttpExchange exchange, int code, String json) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            in.readAllBytes();
        }
        if (!"POST".equals(exchange.getRequestMethod())) {
            code = 405;
            json = "{\"status\":0,\"message\":\"POST only\"}";
        }
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    @Override
    public void close() {
        server.stop(0);
        System.clearProperty(SERVER_PROPERTY);
    }

}
