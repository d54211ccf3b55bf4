package xb;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;
import kotlinx.coroutines.CoroutineStart;

/** Coroutine builders. */
public final class z_2 {
    private z_2() {
    }

    /** A new incomplete deferred. */
    public static p_2 a() {
        return new Deferred();
    }

    /** Launches block (a suspend function of the scope) in scope. */
    public static Object m(x_2 scope, Object block) {
        return BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) block);
    }

    static final class Deferred implements p_2 {
        final CompletableDeferred<Object> deferred = CompletableDeferredKt.CompletableDeferred(null);

        @Override
        public boolean M(Object value) {
            return deferred.complete(value);
        }
    }
}
