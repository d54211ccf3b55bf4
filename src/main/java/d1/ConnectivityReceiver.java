/*
 * Turns each connectivity broadcast into a DispatchTask run on the observer's executor, so the
 * recheck happens off onReceive's thread; observer must be a NetworkTypeObserver or onReceive
 * throws ClassCastException.
 */
package d1;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.task.DispatchTask;

/** Kind 0: connectivity receiver of a NetworkTypeObserver; each broadcast rechecks the type on its executor. */
public final class ConnectivityReceiver extends BroadcastReceiver {
    public final int kind;
    public final Object observer;

    public ConnectivityReceiver(int kind, Object observer) {
        this.kind = kind;
        this.observer = observer;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ((NetworkTypeObserver) observer).executor.execute(new DispatchTask(this, 5, context));
    }
}
