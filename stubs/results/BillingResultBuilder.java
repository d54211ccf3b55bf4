// Stand-in for the Play billing client's BillingResult builder.
package results;

import billingclient.BillingResult;

public final class BillingResultBuilder {
    public int responseCode;
    public String debugMessage = "";

    public BillingResult build() {
        return new BillingResult(responseCode, debugMessage);
    }
}
