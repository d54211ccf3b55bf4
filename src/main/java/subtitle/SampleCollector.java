/*
 * Keeps the extractor's samples and a start time, and forwards samples to a consumer given at
 * construction.
 */
package subtitle;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/** Subtitle extractor state: every encoded sample, and those output from the start time on. */
public final class SampleCollector {
    public final List<EncodedSample> samples = new ArrayList<>();
    /** Unset until a seek sets it. */
    public long startTimeUs = util.LongArrays.TIME_UNSET;
    private final Consumer<EncodedSample> output;

    public SampleCollector(Consumer<EncodedSample> output) {
        this.output = output;
    }

    /**
     * Forwards straight to the consumer; it neither adds the sample to samples nor checks
     * startTimeUs.
     */
    public void output(EncodedSample sample) {
        output.accept(sample);
    }
}
