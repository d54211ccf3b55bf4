/*
 * Narrows the Amazon IAP PurchasingListener to product lookups: implementers supply
 * lookupProducts, which takes a StoreProduct and a ProductLookupCallback, plus
 * onPurchaseUpdatesResponse, while user data, product data and purchase responses default to doing
 * nothing.
 */
package app.purchase.listeners;

import com.amazon.device.iap.PurchasingListener;
import com.amazon.device.iap.model.ProductDataResponse;
import com.amazon.device.iap.model.PurchaseResponse;
import com.amazon.device.iap.model.UserDataResponse;

import lookup.ProductLookupCallback;

import store.StoreProduct;

public interface ProductLookupListener extends PurchasingListener {
    void lookupProducts(StoreProduct product, ProductLookupCallback productLookupLambda);

    @Override
    default void onUserDataResponse(UserDataResponse userDataResponse) {
    }

    @Override
    default void onProductDataResponse(final ProductDataResponse productDataResponse) {
    }

    @Override
    default void onPurchaseResponse(final PurchaseResponse purchaseResponse) {
    }
}
