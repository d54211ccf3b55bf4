/*
 * Unchecked through IllegalStateException, so the completing call does not have to declare it.
 */
package app.bridge;

/**
 * Thrown on a second completion of a task; the cause is the task's stored failure, if any.
 */
public class TaskException extends IllegalStateException {
    public TaskException(String message, Exception cause) {
        super(message, cause);
    }
}
