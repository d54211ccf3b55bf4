/*
 * Single-method callback that receives an untyped client and completion object.
 */
package work;

/** A remote call: runs against the connected client and completes the task source. */
public interface ResultListener {
    void accept(Object client, Object completion);
}
