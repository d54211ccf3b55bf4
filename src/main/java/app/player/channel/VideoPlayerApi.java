package app.player.channel;

/**
 * The per-player API served by PlayerMethodHandler.
 */
public interface VideoPlayerApi {
}
