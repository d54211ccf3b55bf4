/*
 * Narrows the Amazon IAP PurchasingListener to syncing purchases: implementers supply
 * syncPurchases, which takes a set of product IDs, a currency and separate success and error
 * StoreCallbacks, plus onProductDataResponse, while user data, purchase updates and purchase
 * responses default to doing nothing.
 */
package app.purchase.listeners;

import com.amazon.device.iap.PurchasingListener;
import com.amazon.device.iap.model.PurchaseResponse;
import com.amazon.device.iap.model.PurchaseUpdatesResponse;
import com.amazon.device.iap.model.UserDataResponse;

import java.util.Set;

import store.StoreCallback;

public interface PurchaseSyncListener extends PurchasingListener {

    void syncPurchases(Set productIDs, String currency, final StoreCallback onSuccess, final StoreCallback onError);


    @Override
    default void onUserDataResponse(UserDataResponse userDataResponse) {
    }

    @Override
    default void onPurchaseUpdatesResponse(final PurchaseUpdatesResponse purchaseUpdatesResponse) {
    }

    @Override
    default void onPurchaseResponse(final PurchaseResponse purchaseResponse) {
    }
}
