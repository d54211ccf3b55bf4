/*
 * Single-method interface, so a lambda can receive the receipt error.
 */
package common;

/** Gets the error of a receipt fetch. */
public interface ReceiptErrorCallback {
    void onError(PurchasesError error);
}
