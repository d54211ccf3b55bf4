/*
 * Non-final holder of one value reference; subclasses may add to it.
 */
package results;

/**
 * A value a task completes with.
 */
public class ResultValue {
    public final Object value;

    public ResultValue(Object value) {
        this.value = value;
    }
}
