/*
 * Callback with no arguments and no result, so only unchecked exceptions can escape execute.
 */
package action;

/** An action run when a job completes. */
public interface Action {
    void execute();
}
