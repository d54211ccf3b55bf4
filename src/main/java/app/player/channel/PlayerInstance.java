/*
 * Wraps one player's PlayerControls and TrackPicker and serves the per-player calls: state,
 * playback range, video bitrate limits and dispose. The range and limit setters reject negative or
 * reversed bounds before touching the engine or the picker.
 */
package app.player.channel;

import java.util.Arrays;

import task.PlayerControls;
import task.PlayerEngine;
import tracks.TrackPicker;
import tracks.TrackPickerParameters;
import tracks.TrackPickerParametersBuilder;

/**
 * One created player: the playback engine and its track picker. onDispose (set by the manager)
 * unregisters the player's channels.
 */
public final class PlayerInstance implements VideoPlayerApi {
    public final PlayerControls player;
    public final TrackPicker trackPicker;
    Runnable onDispose;

    public PlayerInstance(PlayerControls player, TrackPicker trackPicker) {
        this.player = player;
        this.trackPicker = trackPicker;
    }

    public void dispose() {
        // The player is released before onDispose runs, so its channels are removed only after
        // playback has stopped.
        player.release();
        if (onDispose != null) {
            onDispose.run();
        }
    }

    public Object getPlaybackState() {
        // Casts to PlayerEngine, so a player of another type throws ClassCastException; the int
        // state is widened to long for the channel.
        return (long) ((PlayerEngine) player).getPlaybackState();
    }

    // Limits playback to start..end ms.
    public void updateRange(long start, long end) {
        // start equal to end is accepted; e.g. 0..0 passes while 5..3 or -1..10 throws.
        if (start < 0 || end < start) {
            throw new IllegalArgumentException("Invalid range " + start + ".." + end);
        }
        ((PlayerEngine) player).setRange(start, end);
    }

    // Limits video quality to the bitrates start..end; enabling auto quality lifts the limits.
    public void updateLimits(long start, long end) {
        if (start < 0 || end < start) {
            throw new IllegalArgumentException("Invalid bitrate range " + start + ".." + end);
        }
        // Copies the current parameters into a builder so only the bitrate range changes; picker()
        // throws if there is no track picker.
        TrackPickerParametersBuilder builder = new TrackPickerParametersBuilder(picker().getParameters());
        builder.setVideoBitrateRange(start, end);
        // The rebuilt parameters replace the old ones as a whole.
        trackPicker.setParameters(new TrackPickerParameters(builder));
    }

    // The video bitrate limits in force: [min, max].
    public Object getVideoInfo() {
        TrackPickerParameters parameters = picker().getParameters();
        // Returned as [min, max], in that order.
        return Arrays.asList(parameters.minVideoBitrate, parameters.maxVideoBitrate);
    }

    private TrackPicker picker() {
        // Fails with a clear message instead of a NullPointerException further on.
        if (trackPicker == null) {
            throw new IllegalStateException("Track selector is null");
        }
        return trackPicker;
    }
}
