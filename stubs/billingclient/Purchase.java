// Stand-in for a Play billing purchase record.
package billingclient;

public final class Purchase {
    public final String productId;
    public final String purchaseToken;
    /** "subs" or "inapp". */
    public final String productType;

    public Purchase(String productId, String purchaseToken, String productType) {
        this.productId = productId;
        this.purchaseToken = purchaseToken;
        this.productType = productType;
    }
}
