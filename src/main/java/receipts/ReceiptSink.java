/*
 * Failure callback of a backend post; received is a Boolean and may be null, and itemErrors is an
 * untyped List.
 */
package receipts;

import java.util.List;

/**
 * The error side of a backend post: the error, whether the backend got the data anyway, and the
 * per-item errors it reported.
 */
public interface ReceiptSink {
    void complete(Object error, Boolean received, List itemErrors);
}
