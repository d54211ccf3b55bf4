/*
 * Subclasses pairs.KeyValuePair, passing both values to its constructor unchanged.
 */
package app.dispatch;

/** pairs.KeyValuePair under the name this package uses. */
public final class KeyValuePair extends pairs.KeyValuePair {
    public KeyValuePair(Object first, Object second) {
        super(first, second);
    }
}
