package billingapi;

/**
 * Stand-in for Play Billing's BillingClient, which the host hands in: whether a feature is
 * supported ("fff" is PRODUCT_DETAILS), and starting the connection to the billing service.
 */
public interface ProductResponseCache {
    ProductResponse get(String featureType);

    /** The service answers later through client.onSetupFinished. */
    void startConnection(billing.BillingClientImpl client);
}
