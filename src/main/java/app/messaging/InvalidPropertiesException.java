/*
 * Checked exception for a bad properties file, with a fixed message or a wrapped cause.
 */
package app.messaging;

public final class InvalidPropertiesException extends Exception {
    public InvalidPropertiesException() {
        super("Invalid properties file");
    }

    public InvalidPropertiesException(Exception exception) {
        super(exception);
    }
}
