package d1;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.task.DispatchTask;

/** Kind 0: connectivity receiver of the network monitor b; each broadcast rechecks the type on its executor. */
public final class ConnectivityReceiver extends BroadcastReceiver {
    public final int kind;
    public final Object b;

    public ConnectivityReceiver(int kind, Object b) {
        this.kind = kind;
        this.b = b;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ((NetworkTypeObserver) b).a.execute(new DispatchTask(this, 5, context));
    }
}
