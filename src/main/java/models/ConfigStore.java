/*
 * A mutable holder whose four fields ConfigSource.update sets together under its class lock.
 */
package models;

import java.util.Date;
import java.util.Set;

/**
 * The customer info last received: when, and the active entitlements and all of them.
 */
public final class ConfigStore {
    public Date date;
    public Set active;
    public Set all;
    public ConfigMessage message;
}
