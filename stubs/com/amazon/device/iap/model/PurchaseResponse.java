package com.amazon.device.iap.model;

/**
 * Stand-in for the Amazon Appstore SDK's purchase response: its status (a stand-in store never
 * reports SUCCESSFUL on its own).
 */
public final class PurchaseResponse {
    public final String status;

    public PurchaseResponse(String status) {
        this.status = status;
    }
}
