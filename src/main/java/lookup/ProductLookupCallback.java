/*
 * Single-method callback that is handed the found products and may return any object.
 */
package lookup;

/**
 * Receives the products a lookup found.
 */
public interface ProductLookupCallback {
    Object invoke(Object products);
}
