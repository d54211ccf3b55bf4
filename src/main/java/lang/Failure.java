/*
 * Wraps a failed result's exception so it can be told apart from ordinary values.
 */
package lang;

/** The failed side of a result: holds the exception. */
public final class Failure {
    public final Throwable exception;

    public Failure(Throwable exception) {
        this.exception = exception;
    }
}
