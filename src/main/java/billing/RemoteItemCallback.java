/*
 * Posts one transaction's receipt after a product query. invoke picks the first returned product
 * whose id the transaction lists (none when built for an error), builds the request body, and
 * sends it through the backend's HTTP client. The outcome goes to postTransaction with the
 * response value, or to onPostError with the IOException, and the item travels with both.
 */
package billing;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.keyset.KeysetManager;
import app.util.SecureStoreHelper;
import collections.IterableUtils;
import functions.Function1;
import functions.Function2;
import products.ProductDetails;
import selection.RemoteItem;

/**
 * The store's answer to a product query for one transaction. Built with (item, helper, ...) it
 * takes the product list; built with (helper, item, ...) it takes the store's error. Either way
 * the transaction's receipt is posted with the product details found, or none, through the
 * backend (a type-2 SecureStoreHelper) the helper holds in extra; postTransaction hears the
 * backend's answer, onPostError the error.
 */
public final class RemoteItemCallback implements Function1 {
    public final RemoteItem item;
    public final KeysetManager helper;
    /**
     * True for the error constructor; the result passed to invoke is then ignored and product
     * stays null.
     */
    public final boolean onError;
    public final boolean allowSharing;
    public final String appUserId;
    public final SelectionState source;
    public final boolean isRestore;
    public final Function2 postTransaction;
    public final Function2 onPostError;

    /**
     * Only the order of the first two arguments tells the two public constructors apart; putting
     * the helper first selects the error variant.
     */
    public RemoteItemCallback(RemoteItem item, KeysetManager helper, boolean allowSharing, String appUserId, SelectionState source, boolean isRestore, Function2 postTransaction, Function2 onPostError) {
        this(item, helper, false, allowSharing, appUserId, source, isRestore, postTransaction, onPostError);
    }

    public RemoteItemCallback(KeysetManager helper, RemoteItem item, boolean allowSharing, String appUserId, SelectionState source, boolean isRestore, Function2 postTransaction, Function2 onPostError) {
        this(item, helper, true, allowSharing, appUserId, source, isRestore, postTransaction, onPostError);
    }

    private RemoteItemCallback(RemoteItem item, KeysetManager helper, boolean onError, boolean allowSharing, String appUserId, SelectionState source, boolean isRestore, Function2 postTransaction, Function2 onPostError) {
        this.item = item;
        this.helper = helper;
        this.onError = onError;
        this.allowSharing = allowSharing;
        this.appUserId = appUserId;
        this.source = source;
        this.isRestore = isRestore;
        this.postTransaction = postTransaction;
        this.onPostError = onPostError;
    }

    /** The product details are the returned product whose id the transaction holds, or null on an error or none. */
    @Override
    public Object invoke(Object result) {
        // The transaction's product ids become a list that is both matched against and sent as
        // product_ids.
        List ids = IterableUtils.toList(item.values);
        Object product = null;
        if (!onError) {
            for (Object found : (List) result) {
                // The null check keeps the first match: if products A and B both match, A is used;
                // an empty result list leaves product null.
                if (product == null && ids.contains(((ProductDetails) found).productId)) {
                    product = found;
                }
            }
        }
        // HashMap accepts null values, so a missing product is still put under its key.
        Map body = new HashMap();
        body.put("app_user_id", appUserId);
        body.put("product_ids", ids);
        body.put("product", product);
        body.put("is_restore", isRestore);
        body.put("initiation_source", source);
        SecureStoreHelper backend = (SecureStoreHelper) helper.extra;
        Map.Entry answer;
        try {
            // The PostReceipt endpoint; the answer is (status, customer info).
            answer = (Map.Entry) ((b8.HttpClient) backend.tertiary).performRequest("/receipts", body, (Map) backend.quaternary);
        } catch (IOException e) {
            // An IOException ends the post here, and the error callback's return value becomes
            // invoke's result.
            return onPostError.invoke(item, e);
        }
        // Only the entry's value is passed on; the status in its key is not.
        return postTransaction.invoke(item, answer.getValue());
    }
}
