/*
 * Callback contract for code that waits on a billing service connection.
 */
package connection;

/** Told when the billing service connection is up. */
public interface ConnectionListener {
    void onConnected();
}
