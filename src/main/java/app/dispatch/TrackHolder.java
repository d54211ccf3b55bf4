/*
 * Wraps the platform AudioTrack currently in use in a final field.
 */
package app.dispatch;

import android.media.AudioTrack;

/** The platform AudioTrack in use. */
public final class TrackHolder {
    public final AudioTrack track;

    public TrackHolder(AudioTrack track) {
        this.track = track;
    }
}
