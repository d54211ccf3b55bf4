package purchases;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import billing.RemoteItemCallback;

/**
 * Stand-in for the Play billing product query: answers with the products of its catalog whose
 * ids were asked for; when not connected it answers with an error.
 */
public final class StoreProductFetcher implements ProductFetcher {
    public final Map<String, Object> catalog = new HashMap<>();
    public boolean connected = true;

    @Override
    public void fetch(Object productType, List ids, RemoteItemCallback onReceive, RemoteItemCallback onError) {
        if (!connected) {
            // The billing library reports a disconnected client as a BillingResult with the
            // SERVICE_DISCONNECTED response code, while this stub passes the plain string.
            onError.invoke("SERVICE_DISCONNECTED");
            return;
        }
        List<Object> products = new ArrayList<>();
        for (Object id : ids) {
            if (catalog.containsKey(id)) {
                products.add(catalog.get(id));
            }
        }
        onReceive.invoke(products);
    }
}
