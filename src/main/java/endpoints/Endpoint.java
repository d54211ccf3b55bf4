/*
 * toString returns the name; equals is not overridden, so endpoints compare by identity.
 */
package endpoints;

/** A backend endpoint; the ones with a path parameter are subclasses, the others constants in Endpoints. */
public abstract class Endpoint {
    public final String name;

    protected Endpoint(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
