/*
 * Single-method interface, so a lambda can serve as the listener.
 */
package common;

/** Gets the error of a purchases call. */
public interface ErrorListener {
    void onError(PurchasesError error);
}
