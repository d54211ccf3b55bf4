package billing;

/** Marks a list of pending waiters as not yet released. */
public final class ListenerInfo {
}
