/*
 * A single-method interface through which a product query hands over its type, ids and two result
 * callbacks.
 */
package purchases;

import java.util.List;

import billing.RemoteItemCallback;

/** The store's product query: onReceive gets the product list, onError the error. */
public interface ProductFetcher {
    void fetch(Object productType, List ids, RemoteItemCallback onReceive, RemoteItemCallback onError);
}
