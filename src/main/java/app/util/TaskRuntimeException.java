/*
 * Lets a checked failure travel unchecked, with the original still reachable through getCause().
 */
package app.util;

/**
 * Unchecked wrapper for a checked failure (a task's stored exception, a key-set error).
 */
public class TaskRuntimeException extends RuntimeException {
    public TaskRuntimeException(Throwable cause) {
        super(cause);
    }
}
