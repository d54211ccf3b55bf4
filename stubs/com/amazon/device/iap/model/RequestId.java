package com.amazon.device.iap.model;

import java.util.UUID;

/** Stand-in for the Amazon Appstore SDK's request id: a unique value naming one request. */
public final class RequestId {
    private final String id;

    public RequestId() {
        this(UUID.randomUUID().toString());
    }

    private RequestId(String id) {
        this.id = id;
    }

    public static RequestId fromString(String id) {
        return new RequestId(id);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof RequestId && id.equals(((RequestId) other).id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public String toString() {
        return id;
    }
}
