/*
 * Single-field record whose callback is stored as Object and is not checked here.
 */
package amazon;

/** A pending Amazon user-data request; callback is its callbacks.ErrorCallback. */
public final class UserRequest {
    public final Object callback;

    public UserRequest(Object callback) {
        this.callback = callback;
    }
}
