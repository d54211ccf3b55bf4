/*
 * Runs period work on whatever handler it is posted to; any kind other than 0 does nothing.
 */
package rtsp;

/** Work posted to the period's handler; kind 0 finishes preparing when it can. */
public final class RtspRunnable implements Runnable {
    private final RtspPeriod period;
    private final int kind;

    public RtspRunnable(RtspPeriod period, int kind) {
        this.period = period;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            period.maybeFinishPrepare();
        }
    }
}
