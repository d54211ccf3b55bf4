/*
 * Non-instantiable holder that exposes the Kotlin Unit singleton as an untyped constant.
 */
package values;

/** The value sent where an update carries no payload of its own. */
public final class EmptyValue {
    public static final Object INSTANCE = kotlin.Unit.INSTANCE;

    private EmptyValue() {
    }
}
