package billingapi;

/** Stand-in for Play Billing's BillingResult: a response code and the store's debug message. */
public final class ProductResponse {
    public final int code;
    public final String debugMessage;

    public ProductResponse(int code, String debugMessage) {
        this.code = code;
        this.debugMessage = debugMessage;
    }
}
