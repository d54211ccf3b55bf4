/*
 * Only passes the arity up to Kotlin's Lambda base class.
 */
package base;

import kotlin.jvm.internal.Lambda;

/**
 * Base of the task lambdas, with their arity.
 */
public abstract class BaseTask extends Lambda {
    protected BaseTask(int arity) {
        super(arity);
    }
}
