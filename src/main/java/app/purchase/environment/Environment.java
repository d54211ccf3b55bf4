/*
 * Holds a final name that toString returns as is; production is a shared NamedEnvironment instance
 * whose name is PRODUCTION.
 */
package app.purchase.environment;

public abstract class Environment {
    public final String name;
    public static final NamedEnvironment production = new NamedEnvironment("PRODUCTION");

    public Environment(final String name) {
        this.name = name;
    }

    @Override
    public final String toString() {
        return this.name;
    }
}
