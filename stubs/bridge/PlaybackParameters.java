package bridge;

/**
 * Stand-in for the media player library's playback parameters: the playback speed.
 */
public final class PlaybackParameters {
    public final float speed;

    public PlaybackParameters(float speed) {
        if (!(speed > 0)) {
            throw new IllegalArgumentException("speed must be positive");
        }
        this.speed = speed;
    }
}
