/*
 * A single shared instance, EMPTY, which ParcelState uses for a missing super state.
 */
package savedstate;

/**
 * The state of a view class that saves nothing.
 */
public final class EmptyParcelState extends ParcelState {
    public static final EmptyParcelState EMPTY = new EmptyParcelState();

    private EmptyParcelState() {
    }
}
