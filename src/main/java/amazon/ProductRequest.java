/*
 * Immutable pair of the requested SKU list and the ErrorCallback for one product-data request; the
 * list is stored as passed, not copied.
 */
package amazon;

import java.util.List;

import callbacks.ErrorCallback;

/** A pending Amazon product-data request: its SKUs and who gets the error. */
public final class ProductRequest {
    public final List skus;
    public final ErrorCallback callback;

    public ProductRequest(List skus, ErrorCallback callback) {
        this.skus = skus;
        this.callback = callback;
    }
}
