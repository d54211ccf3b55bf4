/*
 * Endpoint named get_redemption_status; equality is by object identity.
 */
package endpoints;

public final class GetRedemptionStatus extends Endpoint {
    public GetRedemptionStatus() {
        super("get_redemption_status");
    }
}
