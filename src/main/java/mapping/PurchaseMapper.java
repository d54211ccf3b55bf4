/*
 * Turns a store purchase into a StoreTransaction, taking the product id and purchase.b() from it
 * and passing the other arguments through unchanged.
 */
package mapping;

import catalog.ProductType;
import com.android.billingclient.api.Purchase;

public final class PurchaseMapper {
    private PurchaseMapper() {
    }

    /** The store purchase as a StoreTransaction of the given type. */
    public static Object toPayload(Purchase purchase, ProductType type, Object presentedOfferingContext, Object subscriptionOptionId, Object subscriptionOptionIdForProductIds, Object replacementMode) {
        // purchase.b() fills the purchaseToken slot.
        return new StoreTransaction(purchase.productId, purchase.b(), type, presentedOfferingContext, subscriptionOptionId, subscriptionOptionIdForProductIds, replacementMode);
    }
}
