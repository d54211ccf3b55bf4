/*
 * Wraps a job's input map; the same map instance is kept, not a copy.
 */
package jobs;

import java.util.Map;

/** Input values of one background job. */
public final class JobArguments {
    public final Map<String, Object> values;

    public JobArguments(Map<String, Object> values) {
        this.values = values;
    }
}
