/*
 * SessionCallback implements this and records the failure as its period's preparationError.
 */
package rtsplog;

/** Told when the session timeline request fails; this fails the source's preparation. */
public interface RtspLogger {
    void error(String message, Throwable cause);
}
