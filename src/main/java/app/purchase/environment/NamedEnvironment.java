/*
 * An Environment that carries only the name given at construction, passed unchanged to its parent.
 */
package app.purchase.environment;

public final class NamedEnvironment extends Environment {
    public NamedEnvironment(String name) {
        super(name);
    }
}
