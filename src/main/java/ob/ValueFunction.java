/*
 * StartTask applies these in order, each to the previous data.
 */
package ob;

/** One-argument function (callbacks that map or receive a value). */
public interface ValueFunction {
    Object apply(Object value);
}
