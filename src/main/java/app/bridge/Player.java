package app.bridge;

/** The player API the analytics collector holds; player.PlayerCore implements it. */
public interface Player extends PlayerApi {
}
