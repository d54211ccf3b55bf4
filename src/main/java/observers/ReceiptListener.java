/*
 * A single-method callback that receives only the failure, as a PurchasesError.
 */
package observers;

import common.PurchasesError;

/** Gets the error of an Amazon receipt call. */
public interface ReceiptListener {
    void onError(PurchasesError error);
}
