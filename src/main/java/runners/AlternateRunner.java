/*
 * A Runner that adds nothing of its own beyond the context and arguments.
 */
package runners;

import android.content.Context;

import jobs.JobArguments;

public final class AlternateRunner extends Runner {
    public AlternateRunner(Context context, JobArguments args) {
        super(context, args);
    }
}
