package app.player.channel;

/**
 * The per-player API served by PlayerMethodHandler (not media.mp3.SeekPoint, a seek table entry).
 */
public interface SeekPoint {
}
