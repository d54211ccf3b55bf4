/*
 * One shared instance exists, since the constructor is private, so comparing by identity is
 * enough.
 */
package common;

/**
 * The single "no value" result of a callback that returns nothing useful.
 */
public final class UnitValue {
    public static final UnitValue INSTANCE = new UnitValue();

    private UnitValue() {
    }

    @Override
    public String toString() {
        return "Unit";
    }
}
