/*
 * Holds the AudioRouteHandler that receives a player's audio capability changes, in a final field.
 */
package app.dispatch;

/** The audio output of a player, as its route holder knows it: the capabilities receiver. */
public final class SeekPoints {
    public final AudioRouteHandler audioHandler;

    public SeekPoints(AudioRouteHandler audioHandler) {
        this.audioHandler = audioHandler;
    }
}
