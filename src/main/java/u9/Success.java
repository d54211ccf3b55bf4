/*
 * A successful-result holder carrying only an untyped value.
 */
package u9;

/** Successful result: the value. */
public final class Success {
    public final Object value;

    public Success(Object value) {
        this.value = value;
    }
}
