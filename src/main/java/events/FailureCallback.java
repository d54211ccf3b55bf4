/*
 * A single callback that carries only the PurchasesError, with no result value.
 */
package events;

import common.PurchasesError;

/** Gets the error of a failed call. */
public interface FailureCallback {
    void onFailure(PurchasesError error);
}
