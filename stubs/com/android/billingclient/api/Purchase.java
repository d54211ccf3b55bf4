// Stand-in for the store billing client's purchase; b() is its purchase token.
package com.android.billingclient.api;

public final class Purchase {
    private final String purchaseToken;
    public final String productId;

    /**
     * Built from an id and a token; the billing library's Purchase is parsed from its JSON and
     * signature.
     */
    public Purchase(String productId, String purchaseToken) {
        this.productId = productId;
        this.purchaseToken = purchaseToken;
    }

    public String b() {
        return purchaseToken;
    }
}
