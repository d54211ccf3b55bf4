/*
 * f_2 in this package implements this to finish a key relocation.
 */
package n7;

/** Result callback of the secure storage: success with a value, or failure. */
public interface StorageCallback {
    void c(Object result);

    void o(Exception error);
}
