/*
 * The single untyped method takes a value; implementations decide what to do with it.
 */
package callbacks;

/** Takes one value. */
public interface Receiver {
    void accept(Object value);
}
