/*
 * Checked exception for a failed messenger request, carrying a numeric code.
 */
package app.messaging;

public final class RequestException
extends Exception {
    public final int code;

    public RequestException(int code, String message) {
        super(message);
        this.code = code;
    }
}
