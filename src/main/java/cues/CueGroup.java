/*
 * Immutable pairing of a raw cue list with its presentation time in microseconds; the list
 * reference is stored as given.
 */
package cues;

import java.util.List;

/** The cues to show from one presentation time. */
public class CueGroup {
    public final List cues;
    public final long presentationTimeUs;

    public CueGroup(List cues, long presentationTimeUs) {
        this.cues = cues;
        this.presentationTimeUs = presentationTimeUs;
    }
}
