// Stand-in for the event transport's destination: the backend name.
package event;

public final class TransportContext {
    public final String backendName;

    public TransportContext(String backendName) {
        this.backendName = backendName;
    }
}
