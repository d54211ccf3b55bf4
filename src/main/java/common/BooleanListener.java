/*
 * Callback interface that delivers a single Boolean answer.
 */
package common;

/** Gets a yes/no answer. */
public interface BooleanListener {
    void onResult(Boolean result);
}
