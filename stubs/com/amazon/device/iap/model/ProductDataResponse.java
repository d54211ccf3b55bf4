package com.amazon.device.iap.model;

import java.util.Map;

/**
 * Stand-in for the Amazon Appstore SDK's product data response: products by SKU.
 */
public final class ProductDataResponse {
    public final Map<String, Object> productData;

    public ProductDataResponse(Map<String, Object> productData) {
        this.productData = productData;
    }
}
