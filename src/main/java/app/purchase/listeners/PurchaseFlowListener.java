/*
 * Narrows the Amazon IAP PurchasingListener to launching purchases: implementers supply
 * launchPurchaseFlow and onPurchaseResponse, while user data, product data and purchase-update
 * responses default to doing nothing.
 */
package app.purchase.listeners;

import android.app.Activity;
import android.os.Handler;

import billing.callbacks.DispatchLambda;

import catalog.ProductIdMap;

import com.amazon.device.iap.PurchasingListener;
import com.amazon.device.iap.model.ProductDataResponse;
import com.amazon.device.iap.model.PurchaseUpdatesResponse;
import com.amazon.device.iap.model.UserDataResponse;

import custom.CustomDataMap;

public interface PurchaseFlowListener extends PurchasingListener {

    /**
     * This is the only abstract method added here; together with onPurchaseResponse, it is what an
     * implementation must provide.
     */
    void launchPurchaseFlow(Handler handler, Activity activity, String amazonPurchaseUrl, final ProductIdMap hashMapProductIdT, final CustomDataMap hashMapCustomDataT, final DispatchLambda dispatchLambda);

    @Override
    default void onUserDataResponse(UserDataResponse userDataResponse) {
    }

    @Override
    default void onProductDataResponse(final ProductDataResponse productDataResponse) {
    }

    @Override
    default void onPurchaseUpdatesResponse(final PurchaseUpdatesResponse purchaseUpdatesResponse) {
    }
}
