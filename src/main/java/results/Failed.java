/*
 * Failure branch of Outcome, holding the error as an untyped Object.
 */
package results;

public final class Failed extends Outcome {
    public final Object error;

    public Failed(Object error) {
        this.error = error;
    }
}
