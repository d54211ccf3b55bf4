/*
 * The private constructor makes INSTANCE the only instance, so == identifies it.
 */
package cb;

/** Marks a lazy value that has not been computed yet. */
public final class UninitializedValue {
    public static final UninitializedValue INSTANCE = new UninitializedValue();

    private UninitializedValue() {
    }
}
