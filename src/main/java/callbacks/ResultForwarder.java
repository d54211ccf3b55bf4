/*
 * Single-method interface that passes one untyped result onward.
 */
package callbacks;

/** Receives one result. */
public interface ResultForwarder {
    void forward(Object result);
}
