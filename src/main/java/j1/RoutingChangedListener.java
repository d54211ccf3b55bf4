/*
 * Turns AudioRouting callbacks into helper tasks, using the one helper supplied at construction
 * for every event.
 */
package j1;

import android.media.AudioRouting;

/** Routing listener of an AudioTrack; each change goes to the helper as a kind-3 task. */
public final class RoutingChangedListener implements AudioRouting.OnRoutingChangedListener {
    private final app.util.SecureStoreHelper helper;

    public RoutingChangedListener(app.util.SecureStoreHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onRoutingChanged(AudioRouting router) {
        // A fresh task is built per event and run at once on the calling thread, with the router
        // passed along.
        new app.dispatch.TaskRunnable(helper, 3, router).run();
    }
}
