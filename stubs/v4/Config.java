package v4;

/** Stand-in for the telemetry event store's configuration. */
public final class Config {
    public static final Config DEFAULT = new Config();
}
