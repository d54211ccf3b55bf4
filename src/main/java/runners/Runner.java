/*
 * Base of the job runners: keeps the Context and JobArguments given at construction, unchanged,
 * for subclasses and callers.
 */
package runners;

import android.content.Context;

import jobs.JobArguments;

/** A background job built for a context with its arguments. */
public abstract class Runner {
    public final Context context;
    public final JobArguments args;

    protected Runner(Context context, JobArguments args) {
        this.context = context;
        this.args = args;
    }
}
