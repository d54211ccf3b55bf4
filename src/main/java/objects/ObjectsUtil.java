/*
 * Static helpers for null-safe equality and for lateinit access errors.
 */
package objects;

import java.util.Objects;

public final class ObjectsUtil {
    private ObjectsUtil() {
    }

    // Null-safe equality.
    public static boolean equal(Object a, Object b) {
        // True when both are null; false when only one is.
        return Objects.equals(a, b);
    }

    // A lateinit property read before it was set.
    public static void throwUninitialized(String propertyName) {
        throw new kotlin.UninitializedPropertyAccessException("lateinit property " + propertyName + " has not been initialized");
    }
}
