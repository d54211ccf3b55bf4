package task;

import bridge.PlaybackParameters;

/**
 * Stand-in for the media player library's engine. No media is decoded here: it keeps the
 * position, playback state, volume, speed, repeat mode and play flag the calls leave it in.
 */
public class PlayerEngine implements PlayerControls {
    // Playback states as the library numbers them.
    public static final int STATE_IDLE = 1;
    public static final int STATE_READY = 3;
    public static final int STATE_ENDED = 4;

    public final String uri;
    public int state = STATE_READY;
    public long positionMs;
    public long bufferedPositionMs;
    public float volume = 1f;
    public PlaybackParameters playbackConfig = new PlaybackParameters(1f);
    public int repeatMode;
    public boolean playing;
    public int currentIndex;
    // Play range in ms; seeks are kept inside it.
    public long rangeStartMs;
    public long rangeEndMs = Long.MAX_VALUE;

    public PlayerEngine(String uri) {
        this.uri = uri;
    }

    public long getPosition() {
        return positionMs;
    }

    public long getBufferedPosition() {
        return bufferedPositionMs;
    }

    public int getPlaybackState() {
        return state;
    }

    public void setRepeatMode(int mode) {
        repeatMode = mode;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public void setPlaybackConfig(PlaybackParameters config) {
        playbackConfig = config;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setRange(long startMs, long endMs) {
        rangeStartMs = startMs;
        rangeEndMs = endMs;
        seekTo(currentIndex, positionMs, false);
    }

    public void seekTo(int index, long positionMs, boolean repeatingCurrent) {
        if (state == STATE_IDLE) {
            throw new IllegalStateException("Player is released");
        }
        currentIndex = index;
        this.positionMs = Math.max(rangeStartMs, Math.min(rangeEndMs, Math.max(0, positionMs)));
        // Nothing is buffered ahead of a new position until data arrives.
        bufferedPositionMs = this.positionMs;
        state = STATE_READY;
    }

    @Override
    public void release() {
        playing = false;
        state = STATE_IDLE;
    }
}
