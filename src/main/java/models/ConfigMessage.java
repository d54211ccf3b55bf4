/*
 * Holds the JSON text of one customer info update; it is both a ChannelMessage and Serializable.
 */
package models;

import billing.ChannelMessage;

/**
 * A customer info update as it goes to the app's channel.
 */
public class ConfigMessage extends ChannelMessage implements java.io.Serializable {
    public final String json;

    public ConfigMessage(String json) {
        this.json = json;
    }
}
