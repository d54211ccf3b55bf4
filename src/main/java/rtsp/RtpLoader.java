/*
 * Holds at most one loadable at a time.
 */
package rtsp;

/** Runs one loadable at a time and reports to its callback. */
public final class RtpLoader {
    public RtpDataLoadable current;
    public SessionCallback callback;

    public void startLoading(RtpDataLoadable loadable, SessionCallback callback, int retryCount) {
        // A second start while current is set throws, rather than replacing the running loadable.
        if (current != null) {
            throw new IllegalStateException("Loader is already loading");
        }
        this.current = loadable;
        this.callback = callback;
    }
}
