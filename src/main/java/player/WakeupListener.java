/*
 * A single-method callback interface, so a lambda can implement it.
 */
package player;

/** Wakes the player's playback loop when a renderer can make progress again. */
public interface WakeupListener {
    void onWakeup();
}
