package b8;

/** A queued call to the purchases backend; run() performs it on the dispatcher's thread. */
public abstract class BackendCall implements Runnable {
}
