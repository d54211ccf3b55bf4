/*
 * Its constant names, lowercased, become diagnostics event names in BillingListener.
 */
package diagnostics;

/** Diagnostics events the billing wrapper reports. */
public enum FailureReason {
    PRODUCT_DETAILS_NOT_SUPPORTED
}
