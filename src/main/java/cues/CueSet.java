/*
 * Adds no state or behaviour; any CueSet can be used wherever a CueGroup is expected.
 */
package cues;

import java.util.List;

/** A cue group under the name the player's listener events use. */
public class CueSet extends CueGroup {
    public CueSet(List cues, long presentationTimeUs) {
        super(cues, presentationTimeUs);
    }
}
