/*
 * Callback that receives each TimedSample a parser emits.
 */
package collect;

import subtitle.TimedSample;

/** Takes the subtitle samples a parser produces. */
public interface SampleSink {
    void onSample(TimedSample sample);
}
