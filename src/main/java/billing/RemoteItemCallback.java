package billing;

import java.util.List;

import app.keyset.KeysetManager;
import functions.Function1;
import functions.Function2;
import selection.RemoteItem;

/**
 * The store's answer to a product query for one transaction. Built with (item, helper, ...) it
 * takes the product list; built with (helper, item, ...) it takes the store's error. Either way
 * the transaction is posted through postTransaction with the product details found, or none.
 */
public final class RemoteItemCallback implements Function1 {
    public final RemoteItem item;
    public final KeysetManager helper;
    public final boolean onError;
    public final boolean allowSharing;
    public final String appUserId;
    public final SelectionState source;
    public final boolean isRestore;
    public final Function2 postTransaction;
    public final Function2 onPostError;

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

    /** The product details are the first product the store returned, or null on an error or none. */
    @Override
    public Object invoke(Object result) {
        Object product = null;
        if (!onError && result instanceof List && !((List) result).isEmpty()) {
            product = ((List) result).get(0);
        }
        return postTransaction.invoke(item, product);
    }
}
