/*
 * Endpoint named post_receipt; it adds no fields beyond the name.
 */
package endpoints;

public final class PostReceipt extends Endpoint {
    public PostReceipt() {
        super("post_receipt");
    }
}
