/*
 * A contract with a single call, emit, that reaches from native code to the UI side.
 */
package messaging;

/**
 * The UI side's channel: invokes a method there with its arguments; the callback (may be null)
 * receives the answer.
 */
public interface EventSink {
    void emit(String method, Object args, Object callback);
}
