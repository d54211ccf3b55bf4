package xb;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

/** Coroutine scope; i() gives its context with a key lookup that wraps a Job as v0_2. */
public interface x_2 extends CoroutineScope {
    default Context i() {
        return new Context(getCoroutineContext());
    }

    final class Context {
        private final CoroutineContext context;

        Context(CoroutineContext context) {
            this.context = context;
        }

        /** The element under key (a Job comes back as a v0_2), or null. */
        public Object m(Object key) {
            CoroutineContext.Element element = context.get((CoroutineContext.Key) key);
            if (element instanceof Job) {
                Job job = (Job) element;
                return (v0_2) handler -> job.invokeOnCompletion((kotlin.jvm.functions.Function1) handler);
            }
            return element;
        }
    }
}
