/*
 * Narrows the Amazon IAP PurchasingListener to user data: implementers supply observeResult with
 * success and error ConfigKeys callbacks, plus onUserDataResponse, while product data, purchase
 * updates and purchase responses default to doing nothing.
 */
package app.purchase.listeners;

import com.amazon.device.iap.PurchasingListener;
import com.amazon.device.iap.model.ProductDataResponse;
import com.amazon.device.iap.model.PurchaseResponse;
import com.amazon.device.iap.model.PurchaseUpdatesResponse;

import config.ConfigKeys;

public interface ReceiptListener extends PurchasingListener {

    void observeResult(ConfigKeys onSuccess, ConfigKeys onError);

    @Override
    default void onProductDataResponse(final ProductDataResponse productDataResponse) {
    }

    @Override
    default void onPurchaseUpdatesResponse(final PurchaseUpdatesResponse purchaseUpdatesResponse) {
    }

    @Override
    default void onPurchaseResponse(PurchaseResponse purchaseResponse) {
    }
}
