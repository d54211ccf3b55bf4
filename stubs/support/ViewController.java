package support;

/** Stand-in for the Flutter embedding's platform view controller, which the host implements. */
public interface ViewController {
    void release();
}
