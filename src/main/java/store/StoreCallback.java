/*
 * A callback that receives a store request's result and returns a value.
 */
package store;

/**
 * Receives the result of a store request.
 */
public interface StoreCallback {
    Object invoke(Object result);
}
