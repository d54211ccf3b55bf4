/*
 * An Environment built with a null name, so its toString returns null.
 */
package app.purchase.environment;

public final class FallbackEnvironment extends Environment {
    protected FallbackEnvironment() {
        super(null);
    }
}
