/*
 * Records one cached attribute with its key, value, metadata and set time. The four-argument
 * constructor delegates to the five-argument one with a newly constructed Metadata, so an entry
 * built without metadata still gets its own instance rather than null.
 */
package cache;

import java.util.Date;

import purchases.Metadata;
import remote.ConfigKey;

/**
 * One user attribute as the device keeps it: its key, value, when it was set, and whether the
 * backend already has it (expired is that synced flag).
 */
public final class CachedEntry {
    public final ConfigKey configKey;
    public final String text;
    public final Metadata metadata;
    public final Date date;
    public final boolean expired;

    public CachedEntry(ConfigKey configKey, String text, Date date, boolean expired) {
        this(configKey, text, new Metadata(), date, expired);
    }

    /**
     * Stores all five values unchanged; none is checked for null.
     */
    public CachedEntry(ConfigKey configKey, String text, Metadata metadata, Date date, boolean expired) {
        this.configKey = configKey;
        this.text = text;
        this.metadata = metadata;
        this.date = date;
        this.expired = expired;
    }
}
