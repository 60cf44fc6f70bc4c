/*
 * Immutable result of one HTTP call: the numeric status code and the full body text, null when no
 * body was read.
 */
package app.net.http;

/**
 * What HttpRequest.execute() read: the status code and the whole body (null when none was read).
 */
public final class HttpResponse {
    public final int code;

    public final String body;

    public HttpResponse(int code, String body) {
        this.code = code;
        this.body = body;
    }
}
