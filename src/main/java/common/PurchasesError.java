/*
 * Turns a numeric billing response code into a PurchasesError that carries an ErrorCode and the
 * given message.
 */
package common;

import purchasescore.BillingError;
import purchasescore.ErrorCode;

/** BillingError under the name DispatchLambda and its listeners use. */
public final class PurchasesError extends BillingError {
    public PurchasesError(ErrorCode code, String underlyingErrorMessage) {
        super(code, underlyingErrorMessage);
    }

    /** The error a billing response code stands for. */
    public static PurchasesError fromBillingResponse(int responseCode, String message) {
        ErrorCode code;
        // Several codes share one error: -2, 3 and 8 all become PurchaseNotAllowedError. Any code
        // not listed, such as 0 or 6, falls to StoreProblemError. For example, 7 with message "m"
        // gives ProductAlreadyPurchasedError and "m".
        switch (responseCode) {
            case 1:
                code = ErrorCode.PurchaseCancelledError;
                break;
            case -2:
            case 3:
            case 8:
                code = ErrorCode.PurchaseNotAllowedError;
                break;
            case 4:
                code = ErrorCode.ProductNotAvailableForPurchaseError;
                break;
            case 5:
                code = ErrorCode.PurchaseInvalidError;
                break;
            case 7:
                code = ErrorCode.ProductAlreadyPurchasedError;
                break;
            case 12:
                code = ErrorCode.NetworkError;
                break;
            default:
                code = ErrorCode.StoreProblemError;
        }
        return new PurchasesError(code, message);
    }
}
