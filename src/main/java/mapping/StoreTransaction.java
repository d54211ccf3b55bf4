/*
 * Immutable record of a purchase: the constructor stores each argument without checks, so nulls
 * pass through. PurchaseMapper.toPayload fills it from a store purchase plus the offering and
 * subscription details it is given.
 */
package mapping;

import catalog.ProductType;

/** A store purchase as the app keeps it. */
public final class StoreTransaction {
    public final String productId;
    public final String purchaseToken;
    public final ProductType type;
    public final Object presentedOfferingContext;
    public final Object subscriptionOptionId;
    public final Object subscriptionOptionIdForProductIds;
    public final Object replacementMode;

    public StoreTransaction(String productId, String purchaseToken, ProductType type, Object presentedOfferingContext, Object subscriptionOptionId, Object subscriptionOptionIdForProductIds, Object replacementMode) {
        this.productId = productId;
        this.purchaseToken = purchaseToken;
        this.type = type;
        this.presentedOfferingContext = presentedOfferingContext;
        this.subscriptionOptionId = subscriptionOptionId;
        this.subscriptionOptionIdForProductIds = subscriptionOptionIdForProductIds;
        this.replacementMode = replacementMode;
    }
}
