package app.player.channel;

/**
 * The player manager API served by CacheMethodHandler.
 */
public interface PlayerManagerApi {
}
