package d1;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.function.IntConsumer;

/**
 * Network type monitor: a runs the connectivity checks, b is the last type seen (0 unknown,
 * 1 offline, 2 wifi, 3 2G, 4 3G, 5 4G, 6 cellular, 7 ethernet, 8 other, 9 5G SA, 10 5G NSA),
 * d are told of each change.
 */
public final class NetworkTypeObserver {
    public final Executor a;
    public int b;
    public final List<IntConsumer> d = new CopyOnWriteArrayList<>();

    public NetworkTypeObserver(Executor a) {
        this.a = a;
    }

    public void c(int networkType) {
        synchronized (this) {
            if (b == networkType) {
                return;
            }
            b = networkType;
        }
        for (IntConsumer listener : d) {
            listener.accept(networkType);
        }
    }
}
