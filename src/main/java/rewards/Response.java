/*
 * Wraps one payload; a caller tells success from failure by checking for Success.
 */
package rewards;

/** A rewards call's response. */
public final class Response {
    public final Payload payload;

    public Response(Payload payload) {
        this.payload = payload;
    }
}
