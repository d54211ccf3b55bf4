package v4;

/** Stand-in for the telemetry store's schema manager. */
public class Store {
}
