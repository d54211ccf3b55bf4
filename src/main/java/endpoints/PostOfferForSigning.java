/*
 * Endpoint named post_offer_for_signing, compared by identity like all endpoints.
 */
package endpoints;

public final class PostOfferForSigning extends Endpoint {
    public PostOfferForSigning() {
        super("post_offer_for_signing");
    }
}
