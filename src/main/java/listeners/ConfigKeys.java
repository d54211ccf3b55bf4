/*
 * Callback that receives one value and returns nothing.
 */
package listeners;

/** Takes one value. */
public interface ConfigKeys {
    void accept(Object value);
}
