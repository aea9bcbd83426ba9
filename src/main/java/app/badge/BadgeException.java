/*
 * Checked exception for badge failures, built from a message alone or a message plus its cause.
 */
package app.badge;

public class BadgeException extends Exception {

    public BadgeException(String message) {
        super(message);
    }

    public BadgeException(String message, Exception e) {
        super(message, e);
    }

}
