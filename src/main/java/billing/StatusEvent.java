package billing;

/** A status change pushed to a flow. */
public class StatusEvent {
}
