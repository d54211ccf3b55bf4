package app.purchases;

import requests.ConfigRequest;

/**
 * Stand-in for the purchases backend's answer to a log-in: hands the customer info on, with
 * whether the new user was created.
 */
public final class RequestCallback {
    public final CachingClient client;
    public final ConfigRequest onSuccess;
    public final String appUserId;
    public final String newAppUserId;

    public RequestCallback(CachingClient client, ConfigRequest onSuccess, String appUserId, String newAppUserId) {
        this.client = client;
        this.onSuccess = onSuccess;
        this.appUserId = appUserId;
        this.newAppUserId = newAppUserId;
    }

    public void deliver(Object customerInfo, boolean created) {
        onSuccess.onReceived(customerInfo, created);
    }
}
