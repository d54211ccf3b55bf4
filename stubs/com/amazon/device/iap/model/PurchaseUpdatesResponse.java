package com.amazon.device.iap.model;

import java.util.List;

/**
 * Stand-in for the Amazon Appstore SDK's purchase updates response: the receipts it lists.
 */
public final class PurchaseUpdatesResponse {
    public final List<Object> receipts;

    public PurchaseUpdatesResponse(List<Object> receipts) {
        this.receipts = receipts;
    }
}
