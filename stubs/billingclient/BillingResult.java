// Stand-in for the Play billing client's result of one call: response code and debug message.
package billingclient;

import results.BillingResultBuilder;

public final class BillingResult {
    public final int responseCode;
    public final String debugMessage;

    public BillingResult(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    public static BillingResultBuilder builder() {
        return new BillingResultBuilder();
    }
}
