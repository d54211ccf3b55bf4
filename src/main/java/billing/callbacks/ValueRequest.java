/*
 * Wraps one untyped payload in a final field; nothing is checked or copied.
 */
package billing.callbacks;

/** A request on one purchase; payload is its token. */
public final class ValueRequest {
    public final Object payload;

    public ValueRequest(Object payload) {
        this.payload = payload;
    }
}
