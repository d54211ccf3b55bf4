/*
 * A failed-result holder carrying only an untyped message.
 */
package u9;

/** Failed result: the message. */
public final class Failure {
    public final Object message;

    public Failure(Object message) {
        this.message = message;
    }
}
