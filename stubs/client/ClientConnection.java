// Stand-in for the store billing client's connection: start() binds the billing service, which
// throws IllegalArgumentException when the service cannot be bound (set unavailable).
package client;

public final class ClientConnection {
    public boolean serviceAvailable = true;
    public int startCount;

    public void start() {
        startCount++;
        if (!serviceAvailable) {
            throw new IllegalArgumentException("Billing service not available on this device");
        }
    }
}
