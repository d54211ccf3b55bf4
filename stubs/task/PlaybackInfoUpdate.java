// Stand-in for the media player's playback-info update, sent from the playback thread to the app thread.
package task;

public final class PlaybackInfoUpdate {
    /** Operations this update acknowledges. */
    public int a;
    /** Whether it carries a position discontinuity, and its reason. */
    public boolean c;
    public int d;
    /** The new playback info. */
    public final PlaybackInfo playbackInfo;

    public PlaybackInfoUpdate(PlaybackInfo playbackInfo) {
        this.playbackInfo = playbackInfo;
    }
}
