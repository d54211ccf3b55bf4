/*
 * Holds the backend helper in a public field that can be replaced after construction.
 */
package models;

/**
 * The purchases backend holder: it carries the backend helper whose dispatcher runs
 * the queued requests.
 */
public class StoreProvider {
    public Object storeHelper;

    public StoreProvider(Object storeHelper) {
        this.storeHelper = storeHelper;
    }
}
