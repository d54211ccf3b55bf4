/*
 * Receives the outcome that continues a suspended call, typed only as Object.
 */
package async;

/**
 * A suspended call waiting for its result.
 */
public interface Resumable {
    void resumeWith(Object result);
}
