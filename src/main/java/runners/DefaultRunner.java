/*
 * A concrete Runner that only passes the context and arguments to Runner.
 */
package runners;

import android.content.Context;

import jobs.JobArguments;

public final class DefaultRunner extends Runner {
    public DefaultRunner(Context context, JobArguments args) {
        super(context, args);
    }
}
