/*
 * Checked exception built from a message alone, so callers must catch or declare it.
 */
package d.a.a.errors;

public class ValidationException extends Exception {

    public ValidationException(String message) {
        super(message);
    }
}
