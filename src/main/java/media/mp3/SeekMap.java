/*
 * Contract for seekability, duration in microseconds, and the seek points around a time.
 */
package media.mp3;

/**
 * Maps a playback time to the stream positions a seek can start from.
 */
public interface SeekMap {
    boolean isSeekable();

    SeekPoints getSeekPoints(long timeUs);

    long getDurationUs();
}
