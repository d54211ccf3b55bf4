package playservices;

/** Stand-in for the Play services "not available" error. */
public class ServicesUnavailableException extends Exception {
    public ServicesUnavailableException(String message) {
        super(message);
    }
}
