/*
 * Turns an untyped result into a String and hands it to the call's onReceive; a value that is not
 * a String throws ClassCastException before onReceive runs.
 */
package billing.callbacks;

import java.util.function.Consumer;

/** After a consume: hands the consumed token to the call. */
public final class StringResultCallback implements Consumer {
    public final SingleResultCall call;
    public final int kind;

    public StringResultCallback(SingleResultCall call, int kind) {
        this.call = call;
        this.kind = kind;
    }

    @Override
    public void accept(Object token) {
        call.onReceive.accept((String) token);
    }
}
