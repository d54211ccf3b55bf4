package xb;

/** Marks the state of a job or deferred that has not completed yet. */
public interface s0_2 {
}
