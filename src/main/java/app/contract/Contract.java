package app.contract;

/**
 * Marker of the merged state holders.
 */
public interface Contract {
}
