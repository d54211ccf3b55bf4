/*
 * Adds nothing to Runner: context and arguments pass straight to its constructor.
 */
package jobs;

import android.content.Context;

import runners.Runner;

/** A runner job (the name is the shrinker's). */
public final class AtomicFile extends Runner {
    public AtomicFile(Context context, JobArguments args) {
        super(context, args);
    }
}
