// Stand-in for an event transport upload backend.
package backend;

public interface TransportBackend {
}
