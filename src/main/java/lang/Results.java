/*
 * Pulls the exception out of a result; any result that isn't a Failure, null included, gives null.
 */
package lang;

/** Helpers over results that are either a value or a Failure. */
public final class Results {
    private Results() {
    }

    public static Throwable exceptionOrNull(Object result) {
        return result instanceof Failure ? ((Failure) result).exception : null;
    }
}
