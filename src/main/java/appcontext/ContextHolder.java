/*
 * Like the binding, but the context is kept untyped as an Object.
 */
package appcontext;

/** Holds the application context for the component graph. */
public final class ContextHolder {
    public final Object context;

    public ContextHolder(Object context) {
        this.context = context;
    }
}
