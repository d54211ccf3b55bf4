/*
 * Unchecked, so throwing methods need not declare it; it carries only a message.
 */
package fragments;

/** A fragment used in a state it cannot be in. */
public class FragmentException extends RuntimeException {
    public FragmentException(String message) {
        super(message);
    }
}
