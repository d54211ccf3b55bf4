/*
 * Ten failure kinds, from UnknownError to UnexpectedBackendResponseError, with no data of their
 * own.
 */
package purchasescore;

/** Why a purchases call failed. */
public enum ErrorCode {
    UnknownError, PurchaseCancelledError, StoreProblemError, PurchaseNotAllowedError, PurchaseInvalidError,
    ProductNotAvailableForPurchaseError, ProductAlreadyPurchasedError, InvalidReceiptError, NetworkError,
    UnexpectedBackendResponseError
}
