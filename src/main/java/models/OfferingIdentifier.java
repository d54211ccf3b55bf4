/*
 * A Serializable callback with a single onError that takes an untyped error.
 */
package models;

/**
 * The error side of a log-in call.
 */
public interface OfferingIdentifier extends java.io.Serializable {
    void onError(Object error);
}
