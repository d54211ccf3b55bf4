/*
 * Implementations must handle a null cause, which means there was no failure.
 */
package b9;

/** Called once when an actor's scope completes, with the cause (null on normal completion). */
public interface CompletionListener {
    void onComplete(Throwable cause);
}
