/*
 * Immutable holder of one file name, fixed at construction.
 */
package app.billing;

/**
 * The event journal of the purchases events manager: the events file name.
 */
public final class StoreJournal {
    public final String fileName;

    public StoreJournal(String fileName) {
        this.fileName = fileName;
    }
}
