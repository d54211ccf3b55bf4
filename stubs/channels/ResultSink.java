// Stand-in for the UI engine's method-call result: success hands the answer back to the caller.
package channels;

public interface ResultSink {
    /**
     * Only success exists here; Flutter's MethodChannel.Result also has error and notImplemented.
     */
    void success(Object result);
}
