/*
 * Endpoint whose name and toString are both get_eligibility.
 */
package endpoints;

public final class GetEligibility extends Endpoint {
    public GetEligibility() {
        super("get_eligibility");
    }
}
