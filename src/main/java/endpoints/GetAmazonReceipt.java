/*
 * Endpoint named get_amazon_receipt; toString gives exactly that name.
 */
package endpoints;

public final class GetAmazonReceipt extends Endpoint {
    public GetAmazonReceipt() {
        super("get_amazon_receipt");
    }
}
