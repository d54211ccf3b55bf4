/*
 * Maps store type strings to ProductType and to billing query parameters; find builds on fromName,
 * so both share one rule for which strings are known.
 */
package catalog;

public final class ProductTypes {
    private ProductTypes() {
    }

    /** The store's type string: "subs" and "inapp"; anything else is UNKNOWN. */
    public static ProductType fromName(String name) {
        // The match is exact and case-sensitive: "SUBS" and null both end as UNKNOWN.
        if ("subs".equals(name)) {
            return ProductType.SUBS;
        }
        if ("inapp".equals(name)) {
            return ProductType.INAPP;
        }
        return ProductType.UNKNOWN;
    }

    /** The billing client's query parameters for a store type string; null for an unknown type. */
    public static products.ProductInfo find(String name) {
        // Each call for a known type builds a new ProductInfo from the same string.
        return fromName(name) == ProductType.UNKNOWN ? null : new products.ProductInfo(name);
    }
}
