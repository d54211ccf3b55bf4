/*
 * Singleton "no value" marker; the private constructor keeps INSTANCE the only instance.
 */
package lang;

/** The single "no value" value. */
public final class Unit {
    public static final Unit INSTANCE = new Unit();

    private Unit() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
