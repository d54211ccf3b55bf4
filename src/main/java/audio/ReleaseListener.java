/*
 * A single no-argument callback; implementers react once the release has finished.
 */
package audio;

/** Told when an AudioTrack released off the playback thread is gone. */
public interface ReleaseListener {
    void onAudioTrackReleased();
}
