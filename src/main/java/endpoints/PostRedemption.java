/*
 * Endpoint whose fixed name is post_redemption, with nothing else added.
 */
package endpoints;

public final class PostRedemption extends Endpoint {
    public PostRedemption() {
        super("post_redemption");
    }
}
