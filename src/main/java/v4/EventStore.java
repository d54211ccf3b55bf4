package v4;

/** Store of events waiting for upload. */
public interface EventStore {
}
