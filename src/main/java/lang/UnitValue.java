/*
 * Singleton marker; the private constructor makes INSTANCE the only instance.
 */
package lang;

/**
 * The result of a task that returns nothing.
 */
public final class UnitValue {
    public static final UnitValue INSTANCE = new UnitValue();

    private UnitValue() {
    }
}
