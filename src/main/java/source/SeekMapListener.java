/*
 * A callback that hands an extractor's discovered seek map to its consumer.
 */
package source;

import media.mp3.SeekMap;

/** Gets the seek map an extractor found. */
public interface SeekMapListener {
    void onSeekMap(SeekMap seekMap);
}
