/*
 * Single-method sink that parser code hands each produced value to.
 */
package d1;

/** Consumer of parser output. */
public interface OutputConsumer {
    void accept(Object value);
}
