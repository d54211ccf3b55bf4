// Stand-in for the store billing client's query-purchases listener.
package billing.client;

import java.util.List;

public interface PurchaseListListener {
    void handlePurchaseList(BillingResponse response, List purchases);
}
