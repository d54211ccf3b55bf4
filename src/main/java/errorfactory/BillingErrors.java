/*
 * Static helper with no instances; create only reorders its arguments for
 * PurchasesError.fromBillingResponse, which takes the code first.
 */
package errorfactory;

import common.PurchasesError;
import purchasescore.BillingError;

public final class BillingErrors {
    private BillingErrors() {
    }

    /** The error a Play billing response code stands for, with the message. */
    public static BillingError create(String message, int billingResponseCode) {
        return PurchasesError.fromBillingResponse(billingResponseCode, message);
    }
}
