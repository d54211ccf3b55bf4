/*
 * Gives each ProductType a fixed case number by ordinal: SUBS is 1, INAPP is 2 and UNKNOWN is 3,
 * while any other constant keeps 0.
 */
package app.billing;

import app.purchase.ProductType;

public abstract class PurchaseTypeMap {
    public static final int[] $SwitchMap$app$purchase$ProductType;

    static {
        int[] map = new int[ProductType.values().length];
        // A NoSuchFieldError for a constant leaves its slot at 0 instead of failing class setup.
        try {
            map[ProductType.SUBS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[ProductType.INAPP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[ProductType.UNKNOWN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$purchase$ProductType = map;
    }
}
