package task;

/**
 * Stand-in for the media player library's player interface (the host playback engine).
 */
public interface PlayerControls {
    void release();
}
