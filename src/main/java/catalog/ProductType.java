/*
 * Three constants; UNKNOWN covers every type string other than the two recognized ones.
 */
package catalog;

/** Store product type. */
public enum ProductType {
    SUBS, INAPP, UNKNOWN
}
