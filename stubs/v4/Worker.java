package v4;

import components.Component;
import inject.Provider;

/** Stand-in for the telemetry event store, built from its clocks, config, schema and package name. */
public final class Worker {
    public final Component wallClock;
    public final Component monotonicClock;
    public final Config config;
    public final Store store;
    public final Provider packageName;

    public Worker(Component wallClock, Component monotonicClock, Config config, Store store, Provider packageName) {
        this.wallClock = wallClock;
        this.monotonicClock = monotonicClock;
        this.config = config;
        this.store = store;
        this.packageName = packageName;
    }
}
