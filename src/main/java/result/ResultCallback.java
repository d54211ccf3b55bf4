/*
 * Single-method sink; deliver hands over one untyped result.
 */
package result;

/** Receives one result. */
public interface ResultCallback {
    void deliver(Object result);
}
