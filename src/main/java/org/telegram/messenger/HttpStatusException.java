package org.telegram.messenger;

import java.io.IOException;

/** A response with an HTTP status other than 200 (or a route still backing off, as 429). */
public final class HttpStatusException extends IOException {
    public final int code;

    public HttpStatusException(int code) {
        super("HTTP " + code);
        this.code = code;
    }
}
