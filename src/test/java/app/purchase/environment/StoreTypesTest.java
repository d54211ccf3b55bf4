/*
 * Checks small pieces of store plumbing. A ReceiptListener subclass that overrides only
 * observeResult and onUserDataResponse quietly ignores product-data, purchase and purchase-updates
 * responses. The environment names have fixed values, and an int array indexed by ProductType
 * ordinal gives each product type its case number.
 */
package app.purchase.environment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.amazon.device.iap.model.ProductDataResponse;
import com.amazon.device.iap.model.PurchaseResponse;
import com.amazon.device.iap.model.PurchaseUpdatesResponse;
import com.amazon.device.iap.model.UserDataResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import app.billing.PurchaseTypeMap;
import app.purchase.ProductType;
import app.purchase.listeners.ReceiptListener;

public class StoreTypesTest {
    @Test
    public void listenerDropsTheResponsesItDoesNotHandle() {
        List<Object> heard = new ArrayList<>();
        ReceiptListener listener = new ReceiptListener() {
            @Override
            public void observeResult(config.ConfigKeys onSuccess, config.ConfigKeys onError) {
            }

            @Override
            public void onUserDataResponse(UserDataResponse response) {
                heard.add(response.userId);
            }
        };
        // Only the user-data response reaches an override; the three earlier calls fall to the
        // listener's own handlers and add nothing to heard.
        listener.onProductDataResponse(new ProductDataResponse(Map.of()));
        listener.onPurchaseResponse(new PurchaseResponse("FAILED"));
        listener.onPurchaseUpdatesResponse(new PurchaseUpdatesResponse(List.of()));
        listener.onUserDataResponse(new UserDataResponse("amzn-user", "US"));
        assertEquals(List.of("amzn-user"), heard);
    }

    @Test
    public void environmentNamesAndProductTypeSwitchMap() {
        assertEquals("PRODUCTION", Environment.production.toString());
        // A FallbackEnvironment has no name, so its toString gives null.
        assertNull(new FallbackEnvironment().toString());
        // The array is indexed by ordinal, so SUBS, INAPP and UNKNOWN map to 1, 2 and 3.
        int[] map = PurchaseTypeMap.$SwitchMap$app$purchase$ProductType;
        assertEquals(1, map[ProductType.SUBS.ordinal()]);
        assertEquals(2, map[ProductType.INAPP.ordinal()]);
        assertEquals(3, map[ProductType.UNKNOWN.ordinal()]);
    }
}
