package com.amazon.device.iap.model;

/**
 * Stand-in for the Amazon Appstore SDK's user data response: the user and marketplace.
 */
public final class UserDataResponse {
    public final String userId;
    public final String marketplace;

    public UserDataResponse(String userId, String marketplace) {
        this.userId = userId;
        this.marketplace = marketplace;
    }
}
