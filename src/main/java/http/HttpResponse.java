/*
 * Immutable result of HttpRequest.execute: the status code and the body text, which may be null.
 */
package http;

public final class HttpResponse {

    public final int statusCode;
    public final String body;

    public HttpResponse(int statusCode, String body) {
        this.statusCode = statusCode;
        this.body = body;
    }
}
