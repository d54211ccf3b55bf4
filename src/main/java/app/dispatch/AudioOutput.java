/*
 * Holds the mutable state that an audio output's track callbacks read and update, so every
 * callback of one output sees the same listener, track and configuration. The static release
 * counter is shared by every output rather than kept per instance. Nothing here is synchronized
 * apart from that AtomicInteger.
 */
package app.dispatch;

import java.util.concurrent.atomic.AtomicInteger;

import app.bridge.PluginBridge;

/**
 * State of the audio output the track callbacks report on: the listener that receives its
 * events, the callback of the track in use, the output configuration and the last feed time.
 */
public final class AudioOutput {
    /** AudioTrack releases started and not yet reported. */
    public static final AtomicInteger pendingReleaseCount = new AtomicInteger();

    public PluginBridge listener;
    public TrackCallback activeCallback;
    /** The output configuration: b the frame size in bytes (-1 unknown), e the StreamState. */
    public io.flutter.plugin.platform.AudioOutputConfig bufferState;
    public TrackHolder trackHolder;
    public long lastFeedElapsedRealtimeMs;
    public boolean wakeupRequested;
    public boolean endOfStreamHandled;
}
