package j1;

import android.media.AudioRouting;

/** Routing listener of an AudioTrack; each change goes to the helper as a kind-3 task. */
public final class x_2 implements AudioRouting.OnRoutingChangedListener {
    private final app.util.SecureStoreHelper helper;

    public x_2(app.util.SecureStoreHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onRoutingChanged(AudioRouting router) {
        new app.dispatch.TaskRunnable(helper, 3, router).run();
    }
}
