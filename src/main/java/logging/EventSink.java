/*
 * Accepts receipt requests one at a time through send.
 */
package logging;

import requests.ReceiptRequest;

/** Takes the receipts to post to the backend. */
public interface EventSink {
    void send(ReceiptRequest request);
}
