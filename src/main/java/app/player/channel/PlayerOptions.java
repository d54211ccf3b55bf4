/*
 * Holds the mix-with-others flag, which is false until set and shared by all players.
 */
package app.player.channel;

/**
 * Options shared by every player; mixWithOthers lets player audio mix with other apps' audio.
 */
public final class PlayerOptions {
    public boolean mixWithOthers;
}
