/*
 * A single callback that receives whatever result a sign-in request produced.
 */
package signin;

/** Receives the result of a sign-in request. */
public interface ResultCallback {
    void onResult(Object result);
}
