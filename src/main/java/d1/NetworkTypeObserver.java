/*
 * Holds the latest network type and fans changes out to listeners; updateNetworkType ignores
 * repeats, so listeners see each distinct change once.
 */
package d1;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.function.IntConsumer;

/**
 * Network type monitor: the executor runs the connectivity checks, networkType is the last type
 * seen (0 unknown, 1 offline, 2 wifi, 3 2G, 4 3G, 5 4G, 6 cellular, 7 ethernet, 8 other, 9 5G SA,
 * 10 5G NSA), the listeners are told of each change.
 */
public final class NetworkTypeObserver {
    public final Executor executor;
    public int networkType;
    public final List<IntConsumer> listeners = new CopyOnWriteArrayList<>();

    public NetworkTypeObserver(Executor executor) {
        this.executor = executor;
    }

    public void updateNetworkType(int networkType) {
        // Compare-and-set under the lock, so two threads reporting the same new type notify only
        // once.
        synchronized (this) {
            if (this.networkType == networkType) {
                return;
            }
            this.networkType = networkType;
        }
        // Listeners run outside the lock on the caller's thread and get the value passed in; the
        // copy-on-write list tolerates registration during this loop.
        for (IntConsumer listener : listeners) {
            listener.accept(networkType);
        }
    }
}
