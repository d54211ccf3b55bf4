/*
 * Every method has a default body, so adding a callback here never breaks existing implementers,
 * and each one can be overridden on its own.
 */
package app.bridge;

import java.util.List;

import cues.CueGroup;
import cues.CueSet;
import selection.TrackSelectionParameters;

/**
 * Player listener: every callback does nothing unless overridden. The player's own events call
 * some callbacks under a second name (onListChanged, onMetadataChanged, onParametersChanged and
 * the AudioAttrs and CueSet overloads); those forward to the main callback, so a listener
 * overrides one name only.
 */
public interface ConfigResponseCompanion {
    default void onTimelineChanged(int reason) {
    }

    default void onMediaItemTransition(MediaItem mediaItem, int reason) {
    }

    default void onTracksChanged(Tracks tracks) {
    }

    default void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {
    }

    default void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
    }

    /**
     * MediaDetails extends MediaMetadata, so this call resolves to the base overload; a listener
     * that overrides onMetadataChanged as well stops this forwarding.
     */
    default void onMetadataChanged(MediaDetails mediaMetadata) {
        onMediaMetadataChanged(mediaMetadata);
    }

    default void onMetadata(Metadata metadata) {
    }

    default void onIsLoadingChanged(boolean isLoading) {
    }

    default void onAvailableCommandsChanged(Commands commands) {
    }

    /**
     * Carries the state and playWhenReady together, and it does not forward to
     * onPlaybackStateChanged or onPlayWhenReadyChanged, so each of these must be overridden
     * separately.
     */
    default void onPlayerStateChanged(int playbackState, boolean playWhenReady) {
    }

    default void onPlaybackStateChanged(int playbackState) {
    }

    /**
     * Takes the reason first and then playWhenReady, and overrides must keep this order.
     */
    default void onPlayWhenReadyChanged(int reason, boolean playWhenReady) {
    }

    default void onPlaybackSuppressionReasonChanged(int reason) {
    }

    default void onIsPlayingChanged(boolean isPlaying) {
    }

    default void onRepeatModeChanged(int repeatMode) {
    }

    default void onShuffleModeEnabledChanged(boolean enabled) {
    }

    /**
     * onPlayerError and onPlayerErrorChanged do not forward to each other, so a listener that
     * wants both must override both.
     */
    default void onPlayerError(PlaybackError error) {
    }

    default void onPlayerErrorChanged(PlaybackError error) {
    }

    /**
     * Receives both the old and the new PositionInfo, so a jump can be measured by comparing their
     * positionMs values.
     */
    default void onPositionDiscontinuity(int reason, PositionInfo oldPosition, PositionInfo newPosition) {
    }

    default void onPlaybackParametersChanged(ConfigSource parameters) {
    }

    default void onParametersChanged(PlaybackParams parameters) {
        // PlaybackParams extends ConfigSource, so this call resolves to
        // onPlaybackParametersChanged(ConfigSource).
        onPlaybackParametersChanged(parameters);
    }

    default void onAudioSessionIdChanged(int audioSessionId) {
    }

    default void onAudioAttributesChanged(AudioAttributes audioAttributes) {
    }

    default void onAudioAttributesChanged(AudioAttrs audioAttributes) {
        // The cast selects the AudioAttributes overload; without it, the call would resolve to
        // this same method and recurse until the stack overflows.
        onAudioAttributesChanged((AudioAttributes) audioAttributes);
    }

    default void onVolumeChanged(float volume) {
    }

    default void onSkipSilenceEnabledChanged(boolean enabled) {
    }

    default void onVideoSizeChanged(VideoSize videoSize) {
    }

    default void onSurfaceSizeChanged(int width, int height) {
    }

    default void onRenderedFirstFrame() {
    }

    default void onCues(List cues) {
    }

    default void onListChanged(List cues) {
        // Both methods take a List, so the call needs no cast.
        onCues(cues);
    }

    default void onCues(CueGroup cueGroup) {
    }

    default void onCues(CueSet cueGroup) {
        // The cast selects the CueGroup overload; without it, overload resolution would pick this
        // method again and recurse endlessly.
        onCues((CueGroup) cueGroup);
    }
}
