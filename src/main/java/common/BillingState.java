/*
 * Holds the store country reported by billing; the field is volatile, so readers on other threads
 * see the latest write.
 */
package common;

/** What the billing connection reported: the store country (null until known). */
public final class BillingState {
    public volatile String countryCode;
}
