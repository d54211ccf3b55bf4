/*
 * Pairs a key class with the function that serializes keys of that class; both fields are fixed at
 * construction.
 */
package app.util;

/** Registry entry: serializes objects of one class with its function. */
public final class KeySerializer {
    public final Class<?> keyClass;
    public final KeySerializationFunction function;

    public KeySerializer(Class<?> keyClass, KeySerializationFunction function) {
        this.keyClass = keyClass;
        this.function = function;
    }
}
