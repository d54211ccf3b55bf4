/*
 * Tracks one screen's payloads and change flag; invalidate counts each request, then runs the
 * redraw callback synchronously on the caller's thread.
 */
package content;

/** What a screen shows: its payloads, whether they changed, and who redraws it. */
public final class ViewState {
    public final PayloadRegistry payloads = new PayloadRegistry();
    public boolean dirty;
    public int invalidations;
    private final Runnable redraw;

    public ViewState(Runnable redraw) {
        this.redraw = redraw;
    }

    /** Asks for a redraw. */
    public void invalidate() {
        invalidations++;
        redraw.run();
    }
}
