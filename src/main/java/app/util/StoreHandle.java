/*
 * Holds one untyped store reference, set at construction and never reassigned.
 */
package app.util;

/**
 * The storage a purchases events manager writes through.
 */
public final class StoreHandle {
    public final Object store;

    public StoreHandle(Object store) {
        this.store = store;
    }
}
