/*
 * A b8.BackendCall whose run() performs one request and then reports either the response or the
 * exception, never both.
 */
package operations;

import java.util.Map;

import app.util.SecureStoreHelper;
import billing.callbacks.ListenerWrapper;
import errors.ErrorHandler;
import requests.SubscribeRequest;

/**
 * One queued backend request: run() sends it through the backend's HTTP client and hands the
 * response to onSuccess, or the failure to onError.
 */
public final class OperationRequest extends b8.BackendCall {
    private final SecureStoreHelper backend;
    private final SubscribeRequest endpoint;
    private final Object body;
    private final ListenerWrapper onSuccess;
    private final ErrorHandler onError;

    public OperationRequest(SecureStoreHelper backend, SubscribeRequest endpoint, Object body, ListenerWrapper onSuccess, ErrorHandler onError) {
        this.backend = backend;
        this.endpoint = endpoint;
        this.body = body;
        this.onSuccess = onSuccess;
        this.onError = onError;
    }

    @Override
    public void run() {
        final Object response;
        try {
            // The backend keeps its HTTP client in tertiary and its request headers in quaternary.
            response = ((b8.HttpClient) backend.tertiary).performRequest(endpoint.getPath(), (Map) body, (Map) backend.quaternary);
        } catch (Exception e) {
            onError.invoke(e);
            return;
        }
        // This call sits outside the try, so an exception from the success handler propagates
        // instead of reaching onError.
        onSuccess.invoke(response);
    }
}
