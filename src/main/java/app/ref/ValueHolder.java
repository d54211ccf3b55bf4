/*
 * One public field, not volatile, that any holder of the instance reads or replaces in place.
 */
package app.ref;

/**
 * A value a callback can replace (a captured mutable reference).
 */
public final class ValueHolder {
    public Object value;
}
