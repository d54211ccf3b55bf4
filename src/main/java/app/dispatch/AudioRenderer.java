/*
 * Extends the base renderer with the audio event dispatcher, fixed at construction, and a wakeup
 * listener field that starts null until the player sets it.
 */
package app.dispatch;

import audioevents.AudioEventDispatcher;
import player.BaseRenderer;
import player.WakeupListener;

/** The audio renderer: its event dispatcher and the wakeup listener the player sets. */
public class AudioRenderer extends BaseRenderer {
    public final AudioEventDispatcher eventDispatcher;
    public WakeupListener wakeupListener;

    public AudioRenderer(AudioEventDispatcher eventDispatcher) {
        this.eventDispatcher = eventDispatcher;
    }
}
