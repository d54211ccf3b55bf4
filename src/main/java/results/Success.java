/*
 * Success branch of Outcome, carrying its value as an untyped Object.
 */
package results;

public final class Success extends Outcome {
    public final Object value;

    public Success(Object value) {
        this.value = value;
    }
}
