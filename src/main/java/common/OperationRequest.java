/*
 * A queued backend call that posts one subscriber's attribute body to
 * /subscribers/<subscriber>/attributes, using the backend's HTTP client and headers. On success it
 * reports 200 with no error to completion; on failure it reports 503 with the IOException. Both
 * outcomes pass an empty list.
 */
package common;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;

/**
 * Queued post of subscriber attributes through the backend (a type-2 SecureStoreHelper); the
 * outcome goes to completion, which also serves the error side.
 */
public final class OperationRequest extends b8.BackendCall {
    private final app.util.SecureStoreHelper backend;
    private final Object subscriber;
    private final Map body;
    private final fetch.FetchWrapper completion;

    public OperationRequest(app.util.SecureStoreHelper backend, Object subscriber, Map body, Object onError,
                            fetch.FetchWrapper completion) {
        this.backend = backend;
        this.subscriber = subscriber;
        this.body = body;
        this.completion = completion;
    }

    @Override
    public void run() {
        // The response is not read; finishing the request without an exception counts as success.
        try {
            ((b8.HttpClient) backend.tertiary).performRequest("/subscribers/" + subscriber + "/attributes", body, (Map) backend.quaternary);
        } catch (IOException e) {
            // Unreachable backend: 503, so the attributes stay queued for a later sync.
            completion.onCompletion(503, e, Collections.emptyList());
            return;
        }
        completion.onCompletion(200, null, Collections.emptyList());
    }
}
