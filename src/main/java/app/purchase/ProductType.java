/*
 * Three product type constants, SUBS, INAPP and UNKNOWN, compared by enum identity.
 */
package app.purchase;

public enum ProductType {
    SUBS,
    INAPP,
    UNKNOWN
}
