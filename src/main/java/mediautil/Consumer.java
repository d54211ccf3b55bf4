/*
 * Receives one untyped value; Notifier delivers to it at the end of a chain.
 */
package mediautil;

public interface Consumer {
    void accept(Object value);
}
