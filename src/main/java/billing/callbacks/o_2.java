package billing.callbacks;

import java.util.Map;

import kotlin.jvm.functions.Function1;

/** Completion of the device-identifier fetch: b hands the identifiers to the wrapped function. */
public final class o_2 {
    private final Function1 completion;

    public o_2(Function1 completion) {
        this.completion = completion;
    }

    public void b(Map identifiers) {
        completion.invoke(identifiers);
    }
}
