package cb;

/** Marks a lazy value that has not been computed yet. */
public final class UninitializedValue {
    public static final UninitializedValue a = new UninitializedValue();

    private UninitializedValue() {
    }
}
