/*
 * A single sentinel with a private constructor, so identity checks against VALUE are reliable; it
 * prints as NULL.
 */
package symbols;

/** Stands for null inside cells that cannot hold null. */
public final class NullSymbol {
    public static final Object VALUE = new NullSymbol();

    private NullSymbol() {
    }

    @Override
    public String toString() {
        return "NULL";
    }
}
