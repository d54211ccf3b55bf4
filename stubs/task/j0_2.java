// Stand-in for the media player's playback-info update, sent from the playback thread to the app thread.
package task;

public final class j0_2 {
    /** Operations this update acknowledges. */
    public int a;
    /** Whether it carries a position discontinuity, and its reason. */
    public boolean c;
    public int d;
    /** The new playback info (f1_2). */
    public final Object e;

    public j0_2(f1_2 e) {
        this.e = e;
    }
}
