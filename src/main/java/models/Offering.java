/*
 * Holds one offering's identifier, fixed at construction.
 */
package models;

/**
 * An offering of the purchases backend.
 */
public class Offering {
    public final String identifier;

    public Offering(String identifier) {
        this.identifier = identifier;
    }
}
