/*
 * Immutable wrapper holding the route holder of one preload step.
 */
package preload;

import holders.RouteHolder;

/** A preload step of a source; holder.route is the PreloadSource. */
public final class PreloadTask {
    public final RouteHolder holder;

    public PreloadTask(RouteHolder holder) {
        this.holder = holder;
    }
}
