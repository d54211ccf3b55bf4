/*
 * An immutable holder of two untyped values, first and second.
 */
package tuple;

/** Two values. */
public final class Couple {
    public final Object first;
    public final Object second;

    public Couple(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
