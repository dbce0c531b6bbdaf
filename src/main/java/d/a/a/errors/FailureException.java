/*
 * Checked exception built from a message alone, so callers must catch or declare it.
 */
package d.a.a.errors;

public class FailureException extends Exception {

    public FailureException(String message) {
        super(message);
    }
}
